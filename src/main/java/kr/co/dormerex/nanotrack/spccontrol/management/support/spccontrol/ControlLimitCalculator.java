/*
 * Computes statistical process control limits (center line, upper limit, lower limit) for several
 * chart types, either from a list of in-memory results or from aggregate SQL queries over
 * cumulative result rows. Index 1 of a ControlLimitInfo holds the primary chart (mean, individual,
 * count), and index 2 holds the paired dispersion chart (range, std, moving range). The cumulative
 * path first compares the requested cycle type with the item's configured CL creation cycle and
 * persists a new last-created time before querying. executeQuery narrows each aggregate with a
 * time window or position filter derived from that same cycle string.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.spccontrol.SPCControlServiceProxy;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChart;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItem;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ControlLimitInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant.A2;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant.A3;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant.A9;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant.B3;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant.B4;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant.C4;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant.D2;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant.D3;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant.D4;

import org.quartz.CronExpression;

/**
 * Holds only static methods and no state; every result is returned as a new ControlLimitInfo or
 * list of them.
 */
public class ControlLimitCalculator {
	/**
	 * Produces one ControlLimitInfo per result, so each point carries limits that vary with its
	 * own subgroup size; any chart type other than U or P yields an empty list.
	 */
	public static List<ControlLimitInfo> calculateForUNP (String controlChartType, 
			List<SPCControlDataResult> controlDataResults)
	{
		//U, P Only
		List<ControlLimitInfo> controlLimitInfos = new ArrayList<ControlLimitInfo>();
		
		// The U branch averages defects per unit over all results, then widens the limits by
		// 3·sqrt(avg/n) per row; for example avg 0.04 and n 25 give 0.04 ± 0.12, so UCL 0.16 and
		// LCL −0.08, as LCL is not clamped at zero.
		if ( controlChartType.equals("U") == true ) {
			
			double avg = 0;
			double sum = 0;
			double cl,ucl,lcl;

			for ( SPCControlDataResult controlDataResult : controlDataResults ) {
				sum += controlDataResult.getDefectsPerUnit();
			}
			// An empty list divides 0.0 by 0, so avg is NaN; the second loop then adds nothing and
			// the list comes back empty anyway.
			avg = sum/controlDataResults.size();
			for ( SPCControlDataResult controlDataResult : controlDataResults ) {
				cl = avg;
				ucl = avg + 3 * Math.sqrt(avg / controlDataResult.getSubGroupSize());
				lcl = avg - 3 * Math.sqrt(avg / controlDataResult.getSubGroupSize());
				ControlLimitInfo clInfo = new ControlLimitInfo();
				clInfo.setCenterLine1(cl);
				clInfo.setUpperControlLimit1(ucl);
				clInfo.setLowerControlLimit1(lcl);
				controlLimitInfos.add(clInfo);
			}
			return controlLimitInfos;
		}
		else if ( controlChartType.equals("P") == true ) {
			
			// The P branch uses the binomial width 3·sqrt(p(1−p)/n); for example p 0.1 and n 100
			// give sqrt(0.0009) = 0.03, so UCL 0.19 and LCL 0.01.
			double avg = 0;
			double sum = 0;
			double cl, ucl, lcl;
			
			for ( SPCControlDataResult controlDataResult : controlDataResults ) {
				sum += controlDataResult.getProportionDefective();
			}
			avg = sum/controlDataResults.size();
			for ( SPCControlDataResult controlDataResult : controlDataResults ) {
				cl = avg;
				ucl = avg + 3 * Math.sqrt(avg * (1 - avg) / controlDataResult.getSubGroupSize());
				lcl = avg - 3 * Math.sqrt(avg * (1 - avg) / controlDataResult.getSubGroupSize());
				ControlLimitInfo clInfo = new ControlLimitInfo();
				clInfo.setCenterLine1(cl);
				clInfo.setUpperControlLimit1(ucl);
				clInfo.setLowerControlLimit1(lcl);
				controlLimitInfos.add(clInfo);
			}
			return controlLimitInfos;
		}
		else {
			return controlLimitInfos;
		}
	}
	
	/**
	 * Computes one set of limits for the whole list, using the single subGroupSize given for all
	 * rows; an unrecognised chart type returns a ControlLimitInfo with no setter called.
	 */
	public static ControlLimitInfo calculateFromData (String controlChartType, int subGroupSize, 
			List<SPCControlDataResult> controlDataResults) 
	{		
		ControlLimitInfo controlLimitInfo = new ControlLimitInfo();
		
		// XbarR: the grand mean of subgroup averages ± A2(n) times the mean range, and the range
		// chart spans D3(n)·R̄ to D4(n)·R̄.
		if ( controlChartType.equals("XbarR") == true ) {
			double avg1 = 0;
			double avg2 = 0;
			double sum1 = 0;
			double sum2 = 0;
			double cl1, ucl1, lcl1;
			double cl2, ucl2, lcl2;
			
			for ( SPCControlDataResult controlDataResult : controlDataResults ) {
				sum1 += controlDataResult.getAvg();
				sum2 += controlDataResult.getRange();
			}
			// Dividing by size() with an empty list gives NaN for both averages, which then flow
			// into every limit.
			avg1 = sum1/controlDataResults.size();
			avg2 = sum2/controlDataResults.size();
			
			cl1 = avg1;
			ucl1 = avg1 + A2.get(subGroupSize) * avg2;
			lcl1 = avg1 - A2.get(subGroupSize) * avg2;
			
			cl2 = avg2;
			ucl2 = D4.get(subGroupSize) * avg2;
			lcl2 = D3.get(subGroupSize) * avg2;
			
			controlLimitInfo.setCenterLine1(cl1);
			controlLimitInfo.setUpperControlLimit1(ucl1);
			controlLimitInfo.setLowerControlLimit1(lcl1);
			controlLimitInfo.setCenterLine2(cl2);
			controlLimitInfo.setUpperControlLimit2(ucl2);
			controlLimitInfo.setLowerControlLimit2(lcl2);
			return controlLimitInfo;
		}
		else if ( controlChartType.equals("Xbar2R") == true ) {
			// Xbar2R shares the XbarR range chart but sets the mean limits as X̄ ± 3·R̄ / D2(n) /
			// sqrt(n) instead of using A2.
			double avg1 = 0;
			double avg2 = 0;
			double sum1 = 0;
			double sum2 = 0;
			double cl1, ucl1, lcl1;
			double cl2, ucl2, lcl2;
			
			for ( SPCControlDataResult controlDataResult : controlDataResults ) {
				sum1 += controlDataResult.getAvg();
				sum2 += controlDataResult.getRange();
			}
			avg1 = sum1/controlDataResults.size();
			avg2 = sum2/controlDataResults.size();
			
			cl1 = avg1;
			ucl1 = avg1 + 3 * avg2 / D2.get(subGroupSize) / Math.sqrt(subGroupSize);
			lcl1 = avg1 - 3 * avg2 / D2.get(subGroupSize) / Math.sqrt(subGroupSize);
			
			cl2 = avg2;
			ucl2 = D4.get(subGroupSize) * avg2;
			lcl2 = D3.get(subGroupSize) * avg2;
			
			controlLimitInfo.setCenterLine1(cl1);
			controlLimitInfo.setUpperControlLimit1(ucl1);
			controlLimitInfo.setLowerControlLimit1(lcl1);
			controlLimitInfo.setCenterLine2(cl2);
			controlLimitInfo.setUpperControlLimit2(ucl2);
			controlLimitInfo.setLowerControlLimit2(lcl2);
			return controlLimitInfo;
		}
		else if ( controlChartType.equals("XbarS") == true ) {
			// XbarS averages each row's std in place of its range, using A3 for the mean limits
			// and B3/B4 for the std chart.
			double avg1 = 0;
			double avg2 = 0;
			double sum1 = 0;
			double sum2 = 0;
			double cl1, ucl1, lcl1;
			double cl2, ucl2, lcl2;
			
			for ( SPCControlDataResult controlDataResult : controlDataResults ) {
				sum1 += controlDataResult.getAvg();
				sum2 += controlDataResult.getStd();
			}
			avg1 = sum1/controlDataResults.size();
			avg2 = sum2/controlDataResults.size();
			
			cl1 = avg1;
			ucl1 = avg1 + A3.get(subGroupSize) * avg2;
			lcl1 = avg1 - A3.get(subGroupSize) * avg2;
			
			cl2 = avg2;
			ucl2 = B4.get(subGroupSize) * avg2;
			lcl2 = B3.get(subGroupSize) * avg2;
			
			controlLimitInfo.setCenterLine1(cl1);
			controlLimitInfo.setUpperControlLimit1(ucl1);
			controlLimitInfo.setLowerControlLimit1(lcl1);
			controlLimitInfo.setCenterLine2(cl2);
			controlLimitInfo.setUpperControlLimit2(ucl2);
			controlLimitInfo.setLowerControlLimit2(lcl2);
			return controlLimitInfo;
		}
		else if ( controlChartType.equals("Xbar2S") == true ) {
			// Xbar2S uses X̄ ± 3·S̄ / C4(n) / sqrt(n) for the mean limits and keeps the B3/B4 std
			// chart.
			double avg1 = 0;
			double avg2 = 0;
			double sum1 = 0;
			double sum2 = 0;
			double cl1, ucl1, lcl1;
			double cl2, ucl2, lcl2;
			
			for ( SPCControlDataResult controlDataResult : controlDataResults ) {
				sum1 += controlDataResult.getAvg();
				sum2 += controlDataResult.getStd();
			}
			avg1 = sum1/controlDataResults.size();
			avg2 = sum2/controlDataResults.size();
			
			cl1 = avg1;
			ucl1 = avg1 + 3 * avg2 / C4.get(subGroupSize) / Math.sqrt(subGroupSize);
			lcl1 = avg1 - 3 * avg2 / C4.get(subGroupSize) / Math.sqrt(subGroupSize);
			
			cl2 = avg2;
			ucl2 = B4.get(subGroupSize) * avg2;
			lcl2 = B3.get(subGroupSize) * avg2;
			
			controlLimitInfo.setCenterLine1(cl1);
			controlLimitInfo.setUpperControlLimit1(ucl1);
			controlLimitInfo.setLowerControlLimit1(lcl1);
			controlLimitInfo.setCenterLine2(cl2);
			controlLimitInfo.setUpperControlLimit2(ucl2);
			controlLimitInfo.setLowerControlLimit2(lcl2);
			return controlLimitInfo;
		}
		else if ( controlChartType.equals("TrendMR") == true ) {
			// TrendMR builds moving ranges as the absolute difference between consecutive rows'
			// range values; for ranges 2, 5, 3 the moving ranges are 3 and 2, so avg2 is 5 / 2 =
			// 2.5.
			double num = 0;
			double avg1 = 0;
			double avg2 = 0;
			double sum1 = 0;
			double sum2 = 0;
			double prevRange = 0;
			double cl1, ucl1, lcl1;
			double cl2, ucl2, lcl2;
			
			for( SPCControlDataResult controlDataResult : controlDataResults ) {
				num++;
				sum1 += controlDataResult.getAvg();
				// num counts rows, so the first row only seeds prevRange and adds no moving range.
				if ( num != 1 ) {
					sum2 += Math.abs(prevRange - controlDataResult.getRange());
				}
				prevRange = controlDataResult.getRange();
			}
			
			// With fewer than two rows no moving range exists, and the result is returned with no
			// limits set.
			if ( num > 1 ) {
				avg1 = sum1/controlDataResults.size();
				avg2 = sum2/(controlDataResults.size() - 1);
				
				cl1 = avg1;
				ucl1 = avg1 + 3 * avg2 / D2.get(subGroupSize);
				lcl1 = avg1 - 3 * avg2 / D2.get(subGroupSize);
				
				cl2 = avg2;
				ucl2 = D4.get(subGroupSize) * avg2;
				lcl2 = D3.get(subGroupSize) * avg2;
				
				controlLimitInfo.setCenterLine1(cl1);
				controlLimitInfo.setUpperControlLimit1(ucl1);
				controlLimitInfo.setLowerControlLimit1(lcl1);
				controlLimitInfo.setCenterLine2(cl2);
				controlLimitInfo.setUpperControlLimit2(ucl2);
				controlLimitInfo.setLowerControlLimit2(lcl2);
			}
			return controlLimitInfo;
		}
		else if ( controlChartType.equals("XmR") == true ) {
			// XmR uses each row's X and its stored moving range rather than deriving moving ranges
			// from X.
			double num = 0;
			double avg1 = 0;
			double avg2 = 0;
			double std = 0;
			double sum1 = 0;
			double squareSum1 = 0;
			double sum2 = 0;
			double cl1, ucl1, lcl1;
			double cl2, ucl2, lcl2;
			
			for ( SPCControlDataResult controlDataResult : controlDataResults ) {
				num++;
				sum1 += controlDataResult.getX();
				squareSum1 += (controlDataResult.getX()*controlDataResult.getX());
				if ( num != 1 ) {
					sum2 += controlDataResult.getMovingRange();
				}
			}
			
			if ( num > 1 ) {
				avg1 = sum1/controlDataResults.size();
				// Sample standard deviation by the one-pass formula; for X = 2, 4, 6: (3·56 − 144)
				// / (3·2) = 4, so std 2 and the limits are 4 ± 6, that is 10 and −2.
				std = Math.sqrt((num * squareSum1 - sum1 * sum1) / (num * (num - 1)));
				avg2 = sum2/(controlDataResults.size() - 1);

				cl1 = avg1;
				ucl1 = cl1 + 3 * std;
				lcl1 = cl1 - 3 * std;
				
				cl2 = avg2;
				// The moving-range limits use the value for 2 regardless of subGroupSize, because
				// each moving range spans two consecutive points.
				ucl2 = D4.get(2) * avg2;
				lcl2 = D3.get(2) * avg2;
				
				controlLimitInfo.setCenterLine1(cl1);
				controlLimitInfo.setUpperControlLimit1(ucl1);
				controlLimitInfo.setLowerControlLimit1(lcl1);
				controlLimitInfo.setCenterLine2(cl2);
				controlLimitInfo.setUpperControlLimit2(ucl2);
				controlLimitInfo.setLowerControlLimit2(lcl2);
			}
			return controlLimitInfo;
		}
		else if ( controlChartType.equals("C") == true ) {
			// C chart: mean defect count ± 3·sqrt(mean); a mean of 9 gives UCL 18 and LCL 0.
			double avg = 0;
			double sum = 0;
			double cl, ucl, lcl;
			
			for ( SPCControlDataResult controlDataResult : controlDataResults ) {
				sum += controlDataResult.getDefectCount();
			}
			avg = sum/controlDataResults.size();
			cl = avg;
			ucl = cl + 3 * Math.sqrt(cl);
			lcl = cl - 3 * Math.sqrt(cl);

			controlLimitInfo.setCenterLine1(cl);
			controlLimitInfo.setUpperControlLimit1(ucl);
			controlLimitInfo.setLowerControlLimit1(lcl);
			
			return controlLimitInfo;			
		}
		else if ( controlChartType.equals("NP") == true ) {
			// NP: avg is the fraction defective over all units, and the center line is the mean
			// defective count per subgroup; 40 defectives over 10 subgroups of 50 give p 0.08 and
			// cl 4, with limits 4 ± 3·sqrt(3.68) ≈ 9.76 and −1.76.
			double avg = 0;
			double sum = 0;
			double cl, ucl, lcl;
			
			for ( SPCControlDataResult controlDataResult : controlDataResults ) {
				sum += controlDataResult.getDefectiveCount();
			}
			avg = sum / (controlDataResults.size() * subGroupSize);
			cl = sum / controlDataResults.size();
			ucl = subGroupSize * avg + 3 * Math.sqrt(subGroupSize * avg * (1 - avg));
			lcl = subGroupSize * avg - 3 * Math.sqrt(subGroupSize * avg * (1 - avg));

			controlLimitInfo.setCenterLine1(cl);
			controlLimitInfo.setUpperControlLimit1(ucl);
			controlLimitInfo.setLowerControlLimit1(lcl);
			
			return controlLimitInfo;
		}
		else if ( controlChartType.equals("LSR") == true ) {
			// LSR centers the first chart on the midpoint of the averaged max and min, e.g.
			// averages 10 and 6 give 8, widened by A9(n) times the mean range.
			double maxavg = 0;
			double minavg = 0;
			double avg2 = 0;
			double maxsum = 0;
			double minsum = 0;
			double sum2 = 0;
			double cl1, ucl1, lcl1;
			double cl2, ucl2, lcl2;
			
			for ( SPCControlDataResult controlDataResult : controlDataResults ) {
				maxsum += controlDataResult.getMax();
				minsum += controlDataResult.getMin();
				sum2 += controlDataResult.getRange();
			}
			maxavg = maxsum/controlDataResults.size();
			minavg = minsum/controlDataResults.size();
			avg2 = sum2/controlDataResults.size();
			
			cl1 = (maxavg + minavg) /2;
			ucl1 = cl1 + A9.get(subGroupSize) * avg2;
			lcl1 = cl1 - A9.get(subGroupSize) * avg2;
			
			cl2 = avg2;
			ucl2 = D4.get(subGroupSize) * avg2;
			lcl2 = D3.get(subGroupSize) * avg2;
			
			controlLimitInfo.setCenterLine1(cl1);
			controlLimitInfo.setUpperControlLimit1(ucl1);
			controlLimitInfo.setLowerControlLimit1(lcl1);
			controlLimitInfo.setCenterLine2(cl2);
			controlLimitInfo.setUpperControlLimit2(ucl2);
			controlLimitInfo.setLowerControlLimit2(lcl2);
			
			return controlLimitInfo;
		}
		else {
			// Unknown chart types fall through here with nothing set.
			return controlLimitInfo;
		}
	}
	/**
	 * Reads only the first '|'-separated part; "AUTO" maps to Auto only when exactly one more part
	 * follows, e.g. "AUTO|0 0 * * * ?", while a bare "AUTO" gives None. Parts after MANUAL or
	 * EVERYTIME are not checked.
	 */
	public static CLCreationCycleType getCLCreationCycleType(String CLCreationCycle) {
		List<String> strCreationCycle = Arrays.asList(CLCreationCycle.split("\\|"));
		// String.split drops trailing empty parts, so an input made only of '|' characters yields
		// no parts and lands here.
		if(strCreationCycle.size() == 0) return CLCreationCycleType.None;
		if(strCreationCycle.get(0).equals("MANUAL")) return CLCreationCycleType.Manual;
		if(strCreationCycle.get(0).equals("EVERYTIME")) return CLCreationCycleType.EventTime;
		if(strCreationCycle.get(0).equals("AUTO") && strCreationCycle.size() == 2) return CLCreationCycleType.Auto;
		return CLCreationCycleType.None;
	}
	
	/**
	 * True only for an AUTO cycle whose second part is a valid Quartz cron expression that matches
	 * currentTimestamp; every other cycle, including MANUAL and EVERYTIME, returns false.
	 */
	public static boolean checkCLCreationCycle(String CLCreationCycle, Timestamp currentTimestamp) {
		List<String> strCreationCycle = Arrays.asList(CLCreationCycle.split("\\|"));

		if( strCreationCycle.size() == 0 ) return false;
		
		if( strCreationCycle.get(0).equals("AUTO") && strCreationCycle.size() == 2 && CronExpression.isValidExpression(strCreationCycle.get(1)) )
		{
			try
			{
				// Building the CronExpression can still throw a checked parse exception, so the
				// catch turns any failure into false instead of propagating it.
				return new CronExpression(strCreationCycle.get(1)).isSatisfiedBy(currentTimestamp);
			}
			catch( Exception e )
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Two paths: if cycleType differs from the item's own configured type, stored limits are
	 * copied from the spec charts; otherwise fresh limits are computed from cumulative data by
	 * chart type and the item's last-created time is advanced and saved.
	 */
	public static ControlLimitInfo calculateFromCumData(SPCControlSpecItem controlSpecItem,
			int subGroupSize, List<SPCControlSpecChart> controlSpecCharts,
			CLCreationCycleType cycleType, Timestamp currentTime) 
	{
		ControlLimitInfo clInfo = new ControlLimitInfo();		
		
		// In the copy path every matching chart writes index 1 only, so when several listed charts
		// are present the last one in the list wins, and index 2 is never set.
		if(cycleType != getCLCreationCycleType(controlSpecItem.getCLCreationCycle())) {
			for(SPCControlSpecChart controlSpecChart : controlSpecCharts) {
				if( controlSpecChart.getKey().getChartName().equals("Xbar") || controlSpecChart.getKey().getChartName().equals("Xbar2") 
						|| controlSpecChart.getKey().getChartName().equals("LS") || controlSpecChart.getKey().getChartName().equals("Trend")
						|| controlSpecChart.getKey().getChartName().equals("X") || controlSpecChart.getKey().getChartName().equals("C")
						|| controlSpecChart.getKey().getChartName().equals("NP") ) {
					clInfo.setCenterLine1(controlSpecChart.getCenterLine());
					clInfo.setUpperControlLimit1(controlSpecChart.getUpperControlLimit());
					clInfo.setLowerControlLimit1(controlSpecChart.getLowerControlLimit());
				}
			}
			return clInfo;
		}
		
		String SPCControlSpecName = controlSpecItem.getKey().getSPCControlSpecName();
		String itemName = controlSpecItem.getKey().getItemName();
		String creationCycle = controlSpecItem.getCLCreationCycle();
		// The previous time is captured before it is overwritten, so the queries below cover the
		// window from the last creation up to currentTime.
		Timestamp lastCreatedTime = controlSpecItem.getLastCLCreatedTime();

		// The timestamp is saved before any query runs, so it moves forward even when the query
		// finds no rows or the chart type matches no branch; the boolean passed to update is true
		// only for Auto.
		controlSpecItem.setLastCLCreatedTime(currentTime);
		if(cycleType == CLCreationCycleType.Auto) SPCControlServiceProxy.getSPCControlSpecItemService().update(controlSpecItem, true);
		else SPCControlServiceProxy.getSPCControlSpecItemService().update(controlSpecItem, false);

		if( controlSpecItem.getControlChartType().equals("XbarR") == true ) {
			String[][] rs = executeQuery("SELECT AVG(AVG), AVG(RANGE) FROM SPCCONTROLDATACUMULATIVERESULT WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ?", 
					SPCControlSpecName, itemName, creationCycle, lastCreatedTime, currentTime);
			
			// No row, no column or no value leaves clInfo empty. Each listed chart fills only the
			// index it belongs to, and charts with other names are ignored.
			if(rs == null || rs.length==0 || rs[0].length==0 || rs[0][0].equals("")) return clInfo;
			for(SPCControlSpecChart controlSpecChart : controlSpecCharts) {
				if(controlSpecChart.getKey().getChartName().equals("Xbar") == true) {
					double cl = Double.valueOf(rs[0][0]);
					double ucl = Double.valueOf(rs[0][0]) + A2.get(subGroupSize) * Double.valueOf(rs[0][1]);;
					double lcl = Double.valueOf(rs[0][0]) - A2.get(subGroupSize) * Double.valueOf(rs[0][1]);;
					clInfo.setCenterLine1(cl);
					clInfo.setUpperControlLimit1(ucl);
					clInfo.setLowerControlLimit1(lcl);
				}
				else if(controlSpecChart.getKey().getChartName().equals("R") == true) {
					double cl = Double.valueOf(rs[0][1]);
					double ucl = D4.get(subGroupSize) * Double.valueOf(rs[0][1]);;
					double lcl = D3.get(subGroupSize) * Double.valueOf(rs[0][1]);;
					clInfo.setCenterLine2(cl);
					clInfo.setUpperControlLimit2(ucl);
					clInfo.setLowerControlLimit2(lcl);
				}
			}
			return clInfo;
		}
		else if( controlSpecItem.getControlChartType().equals("TrendMR") == true ) {
			// COUNT(X) comes first so that fewer than two rows can be rejected before moving
			// ranges are averaged.
			String[][] rs = executeQuery("SELECT COUNT(X), AVG(AVG), SUM(MOVINGRANGE) FROM SPCCONTROLDATACUMULATIVERESULT WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ?", 
					SPCControlSpecName, itemName, creationCycle, lastCreatedTime, currentTime);
			
			if(rs == null || rs.length==0 || rs[0].length==0) return clInfo;
			if(Long.valueOf(rs[0][0])<2) return clInfo;
			List<String> strCreationCycle = Arrays.asList(controlSpecItem.getCLCreationCycle().split("\\|"));
			// Fetches a single MOVINGRANGE row from the detail table; the index named in the hint
			// depends on whether the cycle is EVERYTIME, and the time or position filter is
			// appended after ROWNUM by executeQuery.
			String condition = "SELECT /*+ index_asc(SPCCONTROLDATARESULT, %s) */ MOVINGRANGE FROM SPCCONTROLDATARESULT WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ? AND ROWNUM = 1";
			if(strCreationCycle.get(0).equals("EVERYTIME")) 
			{
				condition = String.format(condition, "IDX_SPCCONTROLDATARESULT_01");
			}
			else 
			{
				condition = String.format(condition, "IDX_SPCCONTROLDATARESULT_02");
			}
			String[][] rs1 = executeQuery(condition, SPCControlSpecName, 
					itemName, creationCycle, lastCreatedTime, currentTime);
			if(rs1 == null || rs1.length==0 || rs1[0].length==0) return clInfo;
			double avg1 = Double.valueOf(rs[0][1]);
			// the first row's moving range is left out of the average
			double avg2 = (Double.valueOf(rs[0][2]) - Double.valueOf(rs1[0][0])) / (Double.valueOf(rs[0][0])-1);
			// With COUNT 5, SUM(MOVINGRANGE) 12 and a first moving range of 2, avg2 is (12 − 2) /
			// 4 = 2.5; the Trend chart takes index 1 and the MR chart index 2.
			for(SPCControlSpecChart controlSpecChart : controlSpecCharts) {
				if(controlSpecChart.getKey().getChartName().equals("Trend") == true) {
					double cl = avg1;
					double ucl = avg1 + 3 * avg2 / D2.get(subGroupSize);
					double lcl = avg1 - 3 * avg2 / D2.get(subGroupSize);
					clInfo.setCenterLine1(cl);
					clInfo.setUpperControlLimit1(ucl);
					clInfo.setLowerControlLimit1(lcl);
				}
				else if(controlSpecChart.getKey().getChartName().equals("MR") == true) {
					double cl = avg2;
					double ucl = D4.get(subGroupSize) * avg2;
					double lcl = D3.get(subGroupSize) * avg2;
					clInfo.setCenterLine2(cl);
					clInfo.setUpperControlLimit2(ucl);
					clInfo.setLowerControlLimit2(lcl);
				}
			}
			return clInfo;
		}
		else if( controlSpecItem.getControlChartType().equals("Xbar2R") == true ) {
			// Same aggregate as XbarR, but the Xbar2 chart uses 3·R̄ / D2(n) / sqrt(n) rather than
			// A2.
			String[][] rs = executeQuery("SELECT AVG(AVG), AVG(RANGE) FROM SPCCONTROLDATACUMULATIVERESULT WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ?", 
					SPCControlSpecName, itemName, creationCycle, lastCreatedTime, currentTime);
			
			if(rs == null || rs.length==0 || rs[0].length==0 || rs[0][0].equals("")) return clInfo;
			for(SPCControlSpecChart controlSpecChart : controlSpecCharts) {
				if(controlSpecChart.getKey().getChartName().equals("Xbar2") == true) {
					double cl = Double.valueOf(rs[0][0]);
					double ucl = Double.valueOf(rs[0][0]) + 3 * Double.valueOf(rs[0][1]) / D2.get(subGroupSize) / Math.sqrt(subGroupSize);;
					double lcl = Double.valueOf(rs[0][0]) - 3 * Double.valueOf(rs[0][1]) / D2.get(subGroupSize) / Math.sqrt(subGroupSize);;
					clInfo.setCenterLine1(cl);
					clInfo.setUpperControlLimit1(ucl);
					clInfo.setLowerControlLimit1(lcl);
				}
				else if(controlSpecChart.getKey().getChartName().equals("R") == true) {
					double cl = Double.valueOf(rs[0][1]);
					double ucl = D4.get(subGroupSize) * Double.valueOf(rs[0][1]);;
					double lcl = D3.get(subGroupSize) * Double.valueOf(rs[0][1]);;
					clInfo.setCenterLine2(cl);
					clInfo.setUpperControlLimit2(ucl);
					clInfo.setLowerControlLimit2(lcl);
				}
			}
			return clInfo;
		}
		else if( controlSpecItem.getControlChartType().equals("XbarS") == true ) {
			// XbarS averages the stored std column; the Xbar chart fills index 1 and the S chart
			// index 2.
			String[][] rs = executeQuery("SELECT AVG(AVG), AVG(STD) FROM SPCCONTROLDATACUMULATIVERESULT WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ?", 
					SPCControlSpecName, itemName, creationCycle, lastCreatedTime, currentTime);
			
			if(rs == null || rs.length==0 || rs[0].length==0 || rs[0][0].equals("")) return clInfo;
			for(SPCControlSpecChart controlSpecChart : controlSpecCharts) {
				if(controlSpecChart.getKey().getChartName().equals("Xbar") == true) {
					double cl = Double.valueOf(rs[0][0]);
					double ucl = Double.valueOf(rs[0][0]) + A3.get(subGroupSize)*Double.valueOf(rs[0][1]);
					double lcl = Double.valueOf(rs[0][0]) - A3.get(subGroupSize)*Double.valueOf(rs[0][1]);
					clInfo.setCenterLine1(cl);
					clInfo.setUpperControlLimit1(ucl);
					clInfo.setLowerControlLimit1(lcl);
				}
				else if(controlSpecChart.getKey().getChartName().equals("S") == true) {
					double cl = Double.valueOf(rs[0][1]);
					double ucl = B4.get(subGroupSize) *Double.valueOf(rs[0][1]);
					double lcl = B3.get(subGroupSize) *Double.valueOf(rs[0][1]);
					clInfo.setCenterLine2(cl);
					clInfo.setUpperControlLimit2(ucl);
					clInfo.setLowerControlLimit2(lcl);
				}
			}
			return clInfo;
		}
		else if( controlSpecItem.getControlChartType().equals("Xbar2S") == true ) {
			// Xbar2S uses the same aggregates as XbarS, with C4 and sqrt(n) for the mean limits.
			String[][] rs = executeQuery("SELECT AVG(AVG), AVG(STD) FROM SPCCONTROLDATACUMULATIVERESULT WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ?", 
					SPCControlSpecName, itemName, creationCycle, lastCreatedTime, currentTime);
			
			if(rs == null || rs.length==0 || rs[0].length==0 || rs[0][0].equals("")) return clInfo;
			for(SPCControlSpecChart controlSpecChart : controlSpecCharts) {
				if(controlSpecChart.getKey().getChartName().equals("Xbar2") == true) {
					double cl = Double.valueOf(rs[0][0]);
					double ucl = Double.valueOf(rs[0][0]) + 3 * Double.valueOf(rs[0][1]) / C4.get(subGroupSize) / Math.sqrt(subGroupSize);;
					double lcl = Double.valueOf(rs[0][0]) - 3 * Double.valueOf(rs[0][1]) / C4.get(subGroupSize) / Math.sqrt(subGroupSize);;
					clInfo.setCenterLine1(cl);
					clInfo.setUpperControlLimit1(ucl);
					clInfo.setLowerControlLimit1(lcl);
				}
				else if(controlSpecChart.getKey().getChartName().equals("S") == true) {
					double cl = Double.valueOf(rs[0][1]);
					double ucl = B4.get(subGroupSize) * Double.valueOf(rs[0][1]);
					double lcl = B3.get(subGroupSize) * Double.valueOf(rs[0][1]);
					clInfo.setCenterLine2(cl);
					clInfo.setUpperControlLimit2(ucl);
					clInfo.setLowerControlLimit2(lcl);
				}
			}
			return clInfo;
		}
		else if( controlSpecItem.getControlChartType().equals("XmR") == true ) {
			// STDDEV(X) is used directly as the X chart's sigma, and SUM(MOVINGRANGE) supplies the
			// moving-range average after the first row's value is removed.
			String[][] rs = executeQuery("SELECT COUNT(X), AVG(X), STDDEV(X), SUM(MOVINGRANGE) FROM SPCCONTROLDATACUMULATIVERESULT WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ?", 
					SPCControlSpecName, itemName, creationCycle, lastCreatedTime, currentTime);
			
			if(rs == null || rs.length==0 || rs[0].length==0) return clInfo;
			if(Long.valueOf(rs[0][0]) < 2) return clInfo;
			// Picks the index for the first-row lookup the same way as the TrendMR branch.
			List<String> strCreationCycle = Arrays.asList(controlSpecItem.getCLCreationCycle().split("\\|"));
			String condition = "SELECT /*+ index_asc(SPCCONTROLDATARESULT, %s) */ MOVINGRANGE FROM SPCCONTROLDATARESULT WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ? AND ROWNUM = 1";
			if(strCreationCycle.get(0).equals("EVERYTIME")) condition = String.format(condition, "IDX_SPCCONTROLDATARESULT_01");
			else condition = String.format(condition, "IDX_SPCCONTROLDATARESULT_02");
			String[][] rs1 = executeQuery(condition, SPCControlSpecName, 
					itemName, creationCycle, lastCreatedTime, currentTime);
			if(rs1 == null || rs1.length==0 || rs1[0].length==0) return clInfo;
			for(SPCControlSpecChart controlSpecChart : controlSpecCharts) {
				if(controlSpecChart.getKey().getChartName().equals("X") == true) {
					// X limits are AVG(X) ± 3·STDDEV(X); for example mean 4 and stddev 2 give 10
					// and −2.
					double S = Double.valueOf(rs[0][2]);
					double cl = Double.valueOf(rs[0][1]);
					double ucl = cl + 3 * S;
					double lcl = cl - 3 * S;
					clInfo.setCenterLine1(cl);
					clInfo.setUpperControlLimit1(ucl);
					clInfo.setLowerControlLimit1(lcl);
				}
				else if(controlSpecChart.getKey().getChartName().equals("mR") == true) {
					double cl = 0;
					double ucl, lcl;
					// The count is already known to be at least 2 here, so this test always
					// passes; mR then divides the moving-range sum, less the first row's value, by
					// count − 1.
					if(Double.valueOf(rs[0][0]) != 1) {
						cl = (Double.valueOf(rs[0][3]) - Double.valueOf(rs1[0][0])) / (Double.valueOf(rs[0][0])-1);
					}
					ucl = D4.get(2) * cl;
					lcl = D3.get(2) * cl;
					clInfo.setCenterLine2(cl);
					clInfo.setUpperControlLimit2(ucl);
					clInfo.setLowerControlLimit2(lcl);
				}
			}
			return clInfo;
		}
		else if( controlSpecItem.getControlChartType().equals("C") == true ) {
			// C cumulative limits come from the mean defect count alone.
			String[][] rs = executeQuery("SELECT AVG(DEFECTCOUNT) FROM SPCCONTROLDATACUMULATIVERESULT WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ?", 
					SPCControlSpecName, itemName, creationCycle, lastCreatedTime, currentTime);
			
			if(rs == null || rs.length==0 || rs[0].length==0 || rs[0][0].equals("")) return clInfo;
			for(SPCControlSpecChart controlSpecChart : controlSpecCharts) {
				if(controlSpecChart.getKey().getChartName().equals("C") == true) {
					double cl = Double.valueOf(rs[0][0]);
					double ucl = cl + 3 * Math.sqrt(cl);
					double lcl = cl - 3 * Math.sqrt(cl);
					clInfo.setCenterLine1(cl);
					clInfo.setUpperControlLimit1(ucl);
					clInfo.setLowerControlLimit1(lcl);
					// Returns on the first chart named C, so later charts in the list are not
					// visited.
					return clInfo;
				}
			}
			return clInfo;
		}
		else if( controlSpecItem.getControlChartType().equals("NP") == true ) {
			// The query returns the overall fraction defective p as total defectives over total
			// units, not a count.
			String[][] rs = executeQuery("SELECT SUM(DEFECTIVECOUNT) / SUM(SUBGROUPSIZE) FROM SPCCONTROLDATACUMULATIVERESULT WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ?", 
					SPCControlSpecName, itemName, creationCycle, lastCreatedTime, currentTime);
			
			if(rs == null || rs.length==0 || rs[0].length==0 || rs[0][0].equals("")) return clInfo;
			for(SPCControlSpecChart controlSpecChart : controlSpecCharts) {
				if(controlSpecChart.getKey().getChartName().equals("NP") == true) {
					double cl = Double.valueOf(rs[0][0]);
					double ucl = subGroupSize * cl + 3 * Math.sqrt(subGroupSize * cl * (1 - cl));
					double lcl = subGroupSize * cl - 3 * Math.sqrt(subGroupSize * cl * (1 - cl));
					// The center line is scaled back to a count as n·p; p 0.08 with n 50 gives 4,
					// matching calculateFromData's NP branch.
					clInfo.setCenterLine1(subGroupSize * cl);
					clInfo.setUpperControlLimit1(ucl);
					clInfo.setLowerControlLimit1(lcl);
					return clInfo;
				}
			}
			return clInfo;
		}
		else if( controlSpecItem.getControlChartType().equals("LSR") == true ) {
			// The LS chart centers on the midpoint of AVG(MAX) and AVG(MIN); the R chart uses
			// AVG(RANGE) with D3/D4.
			String[][] rs = executeQuery("SELECT AVG(MAX), AVG(MIN), AVG(RANGE) FROM SPCCONTROLDATACUMULATIVERESULT WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ?", 
					SPCControlSpecName, itemName, creationCycle, lastCreatedTime, currentTime);
			
			if(rs == null || rs.length==0 || rs[0].length==0 || rs[0][0].equals("")) return clInfo;
			for(SPCControlSpecChart controlSpecChart : controlSpecCharts) {
				if(controlSpecChart.getKey().getChartName().equals("LS") == true) {
					double cl = (Double.valueOf(rs[0][0]) + Double.valueOf(rs[0][1])) / 2;
					double ucl = cl + A9.get(subGroupSize) * Double.valueOf(rs[0][2]);
					double lcl = cl - A9.get(subGroupSize) * Double.valueOf(rs[0][2]);
					clInfo.setCenterLine1(cl);
					clInfo.setUpperControlLimit1(ucl);
					clInfo.setLowerControlLimit1(lcl);
				}
				else if(controlSpecChart.getKey().getChartName().equals("R") == true) {
					double cl = Double.valueOf(rs[0][2]);
					double ucl = D4.get(subGroupSize) * Double.valueOf(rs[0][2]);;
					double lcl = D3.get(subGroupSize) * Double.valueOf(rs[0][2]);;
					clInfo.setCenterLine2(cl);
					clInfo.setUpperControlLimit2(ucl);
					clInfo.setLowerControlLimit2(lcl);
				}
			}
			return clInfo;
		}
		// Reached for unmatched chart types after the last-created time has already been saved.
		return clInfo;
	}
	/**
	 * Appends a filter derived from the CL creation cycle to condition and runs it with spec name
	 * and item name as the only bind values; the result is read by callers as rows of column
	 * strings, using row 0.
	 */
	private static String[][] executeQuery(String condition, String SPCControlSpecName, String itemName, String CLCreationCycle, Timestamp lastCLCreatedTime, Timestamp currentTimeS) {
		String whereClause = "";
		List<String> strCreationCycle = Arrays.asList(CLCreationCycle.split("\\|"));
		// No parts means no extra filter, so the aggregate covers every row for the spec and item.
		if(strCreationCycle.size() == 0);
		else if(strCreationCycle.get(0).equals("EVERYTIME")) whereClause = " AND POSITION > 0";
		else if(strCreationCycle.size()==2) {
			Calendar lastCreatedTime = Calendar.getInstance();
			lastCreatedTime.setTime(lastCLCreatedTime);
			Calendar currentTime = Calendar.getInstance();
			currentTime.setTime(currentTimeS);
			// Dates are written as literal text from Calendar fields in the JVM's default time
			// zone, without zero padding, in the format the TO_DATE mask expects.
			whereClause = " AND CREATETIME >= TO_DATE('";
			whereClause += lastCreatedTime.get(Calendar.YEAR)+"-";
			// Calendar.MONTH is zero-based, so 1 is added; the first month is stored as 0 and
			// written as 1.
			whereClause += (lastCreatedTime.get(Calendar.MONTH)+1)+"-";
			whereClause += lastCreatedTime.get(Calendar.DAY_OF_MONTH) + " ";
			whereClause += lastCreatedTime.get(Calendar.HOUR_OF_DAY) + ":";
			whereClause += lastCreatedTime.get(Calendar.MINUTE) + ":";
			whereClause += lastCreatedTime.get(Calendar.SECOND) + "', 'yyyy-mm-dd hh24:Mi:ss')";
			whereClause += " AND CREATETIME < TO_DATE('";
			whereClause += currentTime.get(Calendar.YEAR)+"-";
			whereClause += (currentTime.get(Calendar.MONTH)+1)+"-";
			whereClause += currentTime.get(Calendar.DAY_OF_MONTH) + " ";
			whereClause += currentTime.get(Calendar.HOUR_OF_DAY) + ":";
			whereClause += currentTime.get(Calendar.MINUTE) + ":";
			whereClause += currentTime.get(Calendar.SECOND) + "', 'yyyy-mm-dd hh24:Mi:ss')";
		}
		Object[] bs = new Object[] { 
				SPCControlSpecName,
				itemName 
		};

		// The suffix is added after the caller's own WHERE conditions, so every condition passed
		// in must already end inside a WHERE clause.
		String where = condition;
		where += whereClause;
		return GenericServiceProxy.getSqlMesTemplate().queryForStringArray(where, bs);
	}
}
