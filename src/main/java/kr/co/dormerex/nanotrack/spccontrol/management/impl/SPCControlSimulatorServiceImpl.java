/*
 * Runs SPC calculations on caller-supplied data: capability indices, control limits, rule checks
 * and cumulative sums. Each of the four public methods first passes its raw ControlDataInfo list
 * through ifToImpl. That step builds one SPCControlDataResult per input and places result1 and
 * result2 into the fields that match the chart type. The method then hands that list to a
 * calculator or executer from the support package and returns its output. Because the chart type
 * string decides which value fields get filled, an unrecognised type yields results carrying only
 * limits, subgroup size, sum and square sum.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.spccontrol.SPCControlServiceProxy;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSimulatorService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRule;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRuleKey;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CapabilityInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ControlDataInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ControlLimitInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CuSumResultInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ext.SPCControlRuleResult;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.CapabilityCalculater;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.ControlLimitCalculator;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.CumulativeSumCalculator;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.SPCControlExecuter;

public class SPCControlSimulatorServiceImpl implements SPCControlSimulatorService {

	@Override
	public CapabilityInfo capabilityCalculate(String specLimitType, double target, double upperSpecLimit,
			double lowerSpecLimit, String controlChartType, List<ControlDataInfo> controlDatas) throws NotFoundSignal,
			FrameworkErrorSignal {
		// Converted first so the calculator receives the measured values in the fields that match
		// this chart type.
		List<SPCControlDataResult> controlDataResults = ifToImpl(controlChartType, controlDatas);

		// Spec type, target and limits are fixed at construction, and the indices are read below
		// only after calculateFromData has run on the converted data.
		CapabilityCalculater sc = new CapabilityCalculater(specLimitType, target, upperSpecLimit, lowerSpecLimit);
		sc.calculateFromData(false, controlDataResults);

		CapabilityInfo capabilityInfo = new CapabilityInfo();

		capabilityInfo.setCp(sc.getCp());
		capabilityInfo.setCpk(sc.getCpk());
		capabilityInfo.setCpm(sc.getCpm());

		// getSigma1 is stored as the sigma for Cp and getSigma2, further down, as the sigma for
		// Pp; swapping the two would mislabel both.
		capabilityInfo.setSigmaForCp(sc.getSigma1());

		capabilityInfo.setPp(sc.getPp());
		capabilityInfo.setPpk(sc.getPpk());

		capabilityInfo.setSigmaForPp(sc.getSigma2());

		return capabilityInfo;
	}

	@Override
	public List<ControlLimitInfo> controlLimitCalculate(String controlChartType, List<ControlDataInfo> controlDatas)
			throws NotFoundSignal, FrameworkErrorSignal {
		// Starts empty, so a request for a type other than U or P with no data returns an empty
		// list rather than null.
		List<ControlLimitInfo> controlLimitInfos = new ArrayList<ControlLimitInfo>();

		List<SPCControlDataResult> controlDataResults = ifToImpl(controlChartType, controlDatas);

		// Only the exact strings "U" and "P" take this path, whose calculator returns a whole
		// list; equals is case-sensitive and throws NullPointerException on a null chart type.
		if (controlChartType.equals("U") || controlChartType.equals("P")) {
			controlLimitInfos = ControlLimitCalculator.calculateForUNP(controlChartType, controlDataResults);
		} else {
			// Other types yield at most one limit set, and only the first item's subgroup size is
			// passed; with no data nothing is added.
			if (controlDatas.size() > 0)
				controlLimitInfos.add(ControlLimitCalculator.calculateFromData(controlChartType, controlDatas.get(0)
						.getSubGroupSize(), controlDataResults));
		}

		return controlLimitInfos;
	}

	@Override
	public List<SPCControlRuleResult> ruleSimulate(String chartName, String specLimitType, double target,
			double upperSpecLimit, double lowerSpecLimit, double upperQualityLimit, double lowerQualityLimit,
			List<String> controlRuleNames, List<ControlDataInfo> controlDatas) throws NotFoundSignal,
			FrameworkErrorSignal {
		// chartName serves as the chart type for the field mapping, so it must be one of the
		// strings ifToImpl tests, else only limits, subgroup size, sum and square sum get set.
		List<SPCControlDataResult> controlDataResults = ifToImpl(chartName, controlDatas);

		List<SPCControlRule> controlRules = new ArrayList<SPCControlRule>();

		// Names are looked up one by one, so the rule list keeps the caller's order and a repeated
		// name appears twice.
		for (String controlRuleName : controlRuleNames) {
			SPCControlRuleKey key = new SPCControlRuleKey();
			key.setSPCControlRuleName(controlRuleName);

			// The service result is cast to SPCControlRule; a lookup returning any other type
			// fails here with ClassCastException.
			controlRules.add((SPCControlRule) SPCControlServiceProxy.getSPCControlRuleService().selectByKey(key));
		}

		// Spec and quality limits go straight to the executer with the looked-up rules and
		// converted data; this method adds no checks of its own.
		return SPCControlExecuter.execute(chartName, specLimitType, target, upperSpecLimit, lowerSpecLimit,
				upperQualityLimit, lowerQualityLimit, controlRules, controlDataResults);
	}

	@Override
	public List<CuSumResultInfo> cuSumCalculate(String controlChartType, double target,
			List<ControlDataInfo> controlDatas) throws NotFoundSignal, FrameworkErrorSignal {
		List<SPCControlDataResult> controlDataResults = ifToImpl(controlChartType, controlDatas);
		// The target is passed through unchanged, and the same chart type that steered the field
		// mapping is given to the calculator.
		return CumulativeSumCalculator.calculate(controlChartType, target, controlDataResults);
	}

	// Converts the input data into data results, mapping result values to fields according to the chart type
	private List<SPCControlDataResult> ifToImpl(String controlChartType, List<ControlDataInfo> controlDatas) {
		List<SPCControlDataResult> controlDataResults = new ArrayList<SPCControlDataResult>();

		// One result is built per input, in input order, so an empty input list gives an empty
		// result list.
		for (ControlDataInfo controlData : controlDatas) {
			SPCControlDataResult controlDataResult = new SPCControlDataResult();

			controlDataResult.getKey().setControlId(controlData.getControlId());

			// Every result carries the chart type, whatever the mapping below does.
			controlDataResult.setControlChartType(controlChartType);

			controlDataResult.setSubGroupSize(controlData.getSubGroupSize());
			controlDataResult.setCenterLine(controlData.getCenterLine());
			controlDataResult.setUpperControlLimit(controlData.getUpperControlLimit());
			controlDataResult.setLowerControlLimit(controlData.getLowerControlLimit());

			// Matching is exact and case-sensitive, so "mR" and "MR" are separate types: "mR"
			// takes its moving range from result1, while "MR" reads range and moving range from
			// their own getters.
			if (controlChartType.equals("Xbar") || controlChartType.equals("Xbar2")) {
				controlDataResult.setAvg(controlData.getResult1());
			} else if (controlChartType.equals("R")) {
				controlDataResult.setRange(controlData.getResult1());
			} else if (controlChartType.equals("S")) {
				controlDataResult.setStd(controlData.getResult1());
			} else if (controlChartType.equals("X")) {
				controlDataResult.setX(controlData.getResult1());
			} else if (controlChartType.equals("mR")) {
				controlDataResult.setMovingRange(controlData.getResult1());
			} else if (controlChartType.equals("XbarR") || controlChartType.equals("Xbar2R")) {
				controlDataResult.setAvg(controlData.getResult1());
				controlDataResult.setRange(controlData.getResult2());
			} else if (controlChartType.equals("XbarS") || controlChartType.equals("Xbar2S")) {
				controlDataResult.setAvg(controlData.getResult1());
				controlDataResult.setStd(controlData.getResult2());
			} else if (controlChartType.equals("TrendMR")) {
				controlDataResult.setAvg(controlData.getResult1());
				controlDataResult.setRange(controlData.getRange());
				controlDataResult.setMovingRange(controlData.getMovingRange());
			} else if (controlChartType.equals("Trend")) {
				controlDataResult.setAvg(controlData.getResult1());
			} else if (controlChartType.equals("MR")) {
				controlDataResult.setRange(controlData.getRange());
				controlDataResult.setMovingRange(controlData.getMovingRange());
			} else if (controlChartType.equals("XmR")) {
				controlDataResult.setX(controlData.getResult1());
				controlDataResult.setMovingRange(controlData.getResult2());
			} else if (controlChartType.equals("C")) {
				// The cast to long drops any fractional part, so a result1 of 3.7 becomes a count
				// of 3; NP below does the same.
				controlDataResult.setDefectCount((long) controlData.getResult1());
			} else if (controlChartType.equals("U")) {
				controlDataResult.setDefectsPerUnit(controlData.getResult1());
			} else if (controlChartType.equals("P")) {
				controlDataResult.setProportionDefective(controlData.getResult1());
			} else if (controlChartType.equals("NP")) {
				controlDataResult.setDefectiveCount((long) controlData.getResult1());
			} else if (controlChartType.equals("LS")) {
				controlDataResult.setAvg(controlData.getResult1());
				controlDataResult.setMin(controlData.getMin());
				controlDataResult.setMax(controlData.getMax());
			} else if (controlChartType.equals("LSR")) {
				controlDataResult.setAvg(controlData.getResult1());
				controlDataResult.setRange(controlData.getResult2());
				controlDataResult.setMin(controlData.getMin());
				controlDataResult.setMax(controlData.getMax());
			}
			
			// Sum and square sum sit outside the branch, so they are copied for every chart type,
			// including unrecognised ones.
			controlDataResult.setSum(controlData.getSum());
			controlDataResult.setSquareSum(controlData.getSquareSum());

			controlDataResults.add(controlDataResult);
		}

		return controlDataResults;
	}

}
