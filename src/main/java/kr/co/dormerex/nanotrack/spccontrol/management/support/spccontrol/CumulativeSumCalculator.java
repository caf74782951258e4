/*
 * Builds a tabular cumulative-sum series against a target. A first pass picks each result's
 * plotted value and keeps a running sum and sum of squares; from these it derives sigma, the slack
 * k = sigma/2 and the decision interval h = 4·sigma. A second pass computes each point's upper and
 * lower sums by chaining on the previous entry. Fewer than two results give an empty list.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol;

import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CuSumResultInfo;

public class CumulativeSumCalculator {
	
	public static List<CuSumResultInfo> calculate(String controlChartType, double target, List<SPCControlDataResult> controlDataResults) {
		
		List<CuSumResultInfo> cuSumResultInfos = new ArrayList<CuSumResultInfo>();
		
		int length = 0;		
		double sum = 0;
		double squareSum = 0;
		// Starts at 1 and ends as the last nonzero subgroup size seen, so that single size scales
		// sigma for every point.
		int sampleSize = 1;
		
		ControlDatas controlDatas = new ControlDatas();
		
		for (SPCControlDataResult controlDataResult : controlDataResults) {
			length++;
			if (controlDataResult.getSubGroupSize() != 0) {
				sampleSize = (int) controlDataResult.getSubGroupSize();
			}
			// Only these types and XmR add a value; any other type still raises length but adds
			// nothing to the sums or the list.
			if (controlDataResult.getControlChartType().equals(ControlChartType.XbarR)
					|| controlDataResult.getControlChartType().equals(ControlChartType.LSR)
					|| controlDataResult.getControlChartType().equals(ControlChartType.TrendMR)
					|| controlDataResult.getControlChartType().equals(ControlChartType.XbarS)
					|| controlDataResult.getControlChartType().equals(ControlChartType.Xbar2R)
					|| controlDataResult.getControlChartType().equals(ControlChartType.Xbar2S)) {
				sum += controlDataResult.getAvg();
				squareSum += controlDataResult.getAvg() * controlDataResult.getAvg();
				controlDatas.add(controlDataResult.getAvg());
			} else if (controlDataResult.getControlChartType().equals(ControlChartType.XmR)) {
				sum += controlDataResult.getX();
				squareSum += controlDataResult.getX() * controlDataResult.getX();
				controlDatas.add(controlDataResult.getX());
			}
		}
		
		if (length > 1) {
			// Sample standard deviation from the sums, divided by the square root of the subgroup
			// size; for values 2 and 4 with size 1: sum 6, squareSum 20, (2·20−36)/(2·1)=2, sigma
			// ≈1.414, k ≈0.707, h ≈5.657.
			double stdDev = Math.sqrt((length * squareSum - sum * sum) / ((double) length * (length - 1))) / Math.sqrt(sampleSize);
			double k = stdDev / 2;
			double h = 4 * stdDev;
			
			int index = 0;
			double preUpperC = 0;
			int preUpperN = 0;
			double preLowerC = 0;
			int preLowerN = 0;
			for (Double data : controlDatas) {
				CuSumResultInfo cuSumResultInfo = new CuSumResultInfo();
				cuSumResultInfo.setH(h);
				cuSumResultInfo.setK(k);
				cuSumResultInfo.setSigma(stdDev);		
				
				preUpperC = 0;
				preUpperN = 0;
				preLowerC = 0;
				preLowerN = 0;
				
				// The first point starts both sums at zero; later points read the entry stored
				// just before, so entries must be appended in index order.
				if (index != 0) {
					preUpperC = cuSumResultInfos.get(index - 1).getUpperCuSum();
					preUpperN = cuSumResultInfos.get(index - 1).getUpperN();
					preLowerC = cuSumResultInfos.get(index - 1).getLowerCuSum();
					preLowerN = cuSumResultInfos.get(index - 1).getLowerN();
				}
								
				// Adds how far the value lies above target+k and clamps at zero; with target 3, k
				// 0.707, value 4 and a previous sum of 0, this gives 0.293, and the counter
				// becomes 1. The counter counts consecutive points with a positive sum and resets
				// to 0 when the sum returns to zero.
				double upperC = Math.max(0, data - (target + k) + preUpperC);
				cuSumResultInfo.setUpperCuSum(upperC);
				if (upperC > 0) {
					cuSumResultInfo.setUpperN(preUpperN + 1);
				} else {
					cuSumResultInfo.setUpperN(0);
				}
				
				// Mirror of the upper sum, accumulating how far the value lies below target−k,
				// with its own run counter.
				double lowerC = Math.max(0,  target - k - data + preLowerC);
				cuSumResultInfo.setLowerCuSum(lowerC);
				if (lowerC > 0) {
					cuSumResultInfo.setLowerN(preLowerN + 1);
				} else {
					cuSumResultInfo.setLowerN(0);
				}
				
				index++;
				cuSumResultInfos.add(cuSumResultInfo);
			}
		}
		return cuSumResultInfos;
	}
}
