/*
 * Checks statistical process control rules against a series of chart data points and reports, for
 * each rule, whether it held or which points broke it. Each public execute builds a ControlChart
 * holding the limits and a ControlDatas holding one plotted value per SPCControlDataResult, chosen
 * by chart name, then passes both, with the rules, to a checker. The first overload tests only the
 * window that ends at the last element and stops at the first hit. The second takes its limits as
 * plain numbers and slides the window over every end position, gathering every hit. Both rely on
 * index i of controlDatas and index i of controlDataResultDatas describing the same sample, and
 * every window is anchored at a later index and walks toward index 0.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol;

import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRule;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChart;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItem;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ext.SPCControlRuleResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every member used from outside is static; the public constructor makes an instance with no
 * state, so callers go straight to the execute methods.
 */
public class SPCControlExecuter {

	/**
	 * Shared by both checkers to record a rule that threw while it was being evaluated; the logger
	 * is looked up by a fixed name, not by class.
	 */
	private static Log log = LogFactory.getLog("SPCControlExecuter");
	
	public SPCControlExecuter() {
		
	}
	
	/**
	 * Tests every rule against the window of points that ends at the last element of
	 * controlDataResultDatas, using limits from the spec item (limit type, target, spec and screen
	 * limits) and the spec chart (quality limits, center line, control limits). Returns one result
	 * per rule that did not throw, in rule order.
	 */
	public static ArrayList<SPCControlRuleResult> execute(SPCControlSpecItem controlSpecItem, SPCControlSpecChart controlSpecChart, List<SPCControlRule> controlRules, List<SPCControlDataResult> controlDataResultDatas) {

		ControlChart controlChart = ifToImpl(controlSpecItem, controlSpecChart);
		// The chart name from the spec chart's key drives both the ControlChart and the value read
		// from each data result, so both use one name.
		ControlDatas controlDatas = ifToImpl(controlSpecChart.getKey().getChartName(), controlDataResultDatas);
		
		// The raw result list travels with the plotted values because the checks read control ids
		// from it, and recompute limits from it, at the same index as the plotted value.
		return executeControlRule(controlChart, controlRules, controlDataResultDatas, controlDatas);
	}
	
	/**
	 * Simulation mode: the caller supplies the target, spec and quality limits directly, and every
	 * window position across the data is tested, not just the last one.
	 */
	public static ArrayList<SPCControlRuleResult> execute(String chartName, String specLimitType, double target, double upperSpecLimit, double lowerSpecLimit, double upperQualityLimit, double lowerQualityLimit, List<SPCControlRule> controlRules, List<SPCControlDataResult> controlDataResultDatas) {
		// The five trailing zeros fill the center line, the upper and lower control limits and the
		// upper and lower screen limits, in the argument order that ifToImpl uses; this overload
		// has no spec chart to read them from.
		ControlChart controlChart = new ControlChart(chartName, specLimitType, target, upperSpecLimit, lowerSpecLimit, upperQualityLimit, lowerQualityLimit, 0,0,0,0,0);
		ControlDatas controlDatas = ifToImpl(chartName, controlDataResultDatas);
		
		return simulateControlRule(controlChart, controlRules, controlDataResultDatas, controlDatas);
	}	
	
	/**
	 * Name, center line, control limits and quality limits come from the spec chart; limit type,
	 * target, spec limits and screen limits come from the spec item.
	 */
	private static ControlChart ifToImpl(SPCControlSpecItem controlSpecItem, SPCControlSpecChart controlSpecChart) {
		return new ControlChart(controlSpecChart.getKey().getChartName(), controlSpecItem.getSpecLimitType(), controlSpecItem.getTarget(), controlSpecItem.getUpperSpecLimit(), controlSpecItem.getLowerSpecLimit(), controlSpecChart.getUpperQualityLimit(), controlSpecChart.getLowerQualityLimit(), controlSpecChart.getCenterLine(), controlSpecChart.getUpperControlLimit(), controlSpecChart.getLowerControlLimit(), controlSpecItem.getUpperScreenLimit(), controlSpecItem.getLowerScreenLimit());
	}
	
	/**
	 * Builds the plotted series with one value per data result, in list order. Matching is exact
	 * and case-sensitive, which is why "MR" and "mR" appear as separate branches; a name with no
	 * branch adds nothing and leaves the series empty.
	 */
	private static ControlDatas ifToImpl(String chartName, List<SPCControlDataResult> controlDataResultDatas) {
		ControlDatas controlDatas;
		// LS needs the LSControlDatas subtype because its rules compare each sample's max and min,
		// not only the plotted average, against the limits.
		if(chartName.equals("LS")) {
			controlDatas = new LSControlDatas();
		} else {
			controlDatas = new ControlDatas();
		}
		
		// Each recognised name adds exactly one value per result, which keeps index i of the
		// series aligned with index i of controlDataResultDatas; the rule checks depend on that
		// alignment.
		for(SPCControlDataResult controlDataResult : controlDataResultDatas) {
			// Xbar, Xbar2, Trend and LS all plot the sample average, and mR and MR both plot the
			// moving range.
			if(chartName.equals("Xbar") || chartName.equals("Xbar2")){
				controlDatas.add(controlDataResult.getAvg());
			} else if(chartName.equals("R")){
				controlDatas.add(controlDataResult.getRange());
			} else if(chartName.equals("S")){
				controlDatas.add(controlDataResult.getStd());
			} else if(chartName.equals("X")){
				controlDatas.add(controlDataResult.getX());
			} else if(chartName.equals("mR")){
				controlDatas.add(controlDataResult.getMovingRange());
			} else if(chartName.equals("MR")){
				controlDatas.add(controlDataResult.getMovingRange());
			} else if(chartName.equals("C")){
				// The integer counts are cast so that every chart type shares the same double
				// series.
				controlDatas.add((double) controlDataResult.getDefectCount());
			} else if(chartName.equals("NP")){
				controlDatas.add((double) controlDataResult.getDefectiveCount());
			} else if(chartName.equals("U")){
				controlDatas.add(controlDataResult.getDefectsPerUnit());
			} else if(chartName.equals("P")){
				controlDatas.add(controlDataResult.getProportionDefective());
			} else if(chartName.equals("Trend")) {
				controlDatas.add(controlDataResult.getAvg());
			} else if(chartName.equals("LS")){
				// For LS, the average, max and min are appended together, so the three lists stay
				// the same length and share indices.
				controlDatas.add(controlDataResult.getAvg());
				((LSControlDatas)controlDatas).addMaximum(controlDataResult.getMax());
				((LSControlDatas)controlDatas).addMinimum(controlDataResult.getMin());
			}
		}
		
		return controlDatas;
	}
	
	/**
	 * Tests each rule only on the last window: loops start at the last index, step back
	 * sampleControlCount points and break at the first hit. When a rule fires, the ids cover the
	 * whole window in ascending index order; when it holds, there are no ids and all three limits
	 * are 0.
	 */
	private static ArrayList<SPCControlRuleResult> executeControlRule(ControlChart controlChart, List<SPCControlRule> controlRules, List<SPCControlDataResult> controlDataResultDatas, ControlDatas controlDatas) {
		
		ArrayList<SPCControlRuleResult> controlResults = new ArrayList<SPCControlRuleResult>();
		
		// Rules are independent of each other: every variable below is rebuilt for each rule, so
		// one rule's outcome never changes another's.
		for (SPCControlRule controlRule : controlRules) {
			try {
				// A new calculator for each rule, since its limits depend on the rule as well as
				// the chart; calculate is called with the result being tested before any of its
				// limit getters is read.
				UpperNLowerLimitCalculater ulc = new UpperNLowerLimitCalculater(controlChart, controlRule);

				// Defaults reported when nothing fires: the rule is in, there are no ids, and all
				// three limits are 0.
				boolean ruleIn = true;
				ArrayList<Long> ruleOutControlIds = new ArrayList<Long>();
				double ruleOutCenterLine = 0;
				double ruleOutUpperLimit = 0;
				double ruleOutLowerLimit = 0;
				
				// With fewer points than the rule's sample count no check runs and the rule is
				// reported as in. Example: 4 points and sampleControlCount 5 give ruleIn true with
				// no ids.
				if(controlDatas.size() >= controlRule.getSampleControlCount())
				{
					//Data Array와 Rule Sequence의 조합을 찾아 한개의 경우라도 Rule조건에 맞지 않으면 바로 break
					////////////////////////////////////////////////////////////////////////////////////////시작
					if (controlRule.getControlRuleType().equals("OutOfLimit")) {
						// A nonzero limitControlCount means limitControlCount of the last
						// sampleControlCount points are out of limits; zero switches to the other
						// branch, which counts across all points.
						if(controlRule.getLimitControlCount() != 0)
						{
							int ruleOutCount = 0;
							// j walks back from the last index and visits sampleControlCount
							// points, unless a hit ends the walk early.
							int j = controlDatas.size()-1;
							for (int index = 0; index < controlRule.getSampleControlCount(); index++) 
							{
								// Limits are recomputed for this point before the comparison, so
								// each point is judged against the limits calculated for it.
								ulc.calculate(controlDataResultDatas.get(j));
								
								// LS samples are tested by their extremes, the max against the
								// upper limit and the min against the lower, not by the average
								// stored in controlDatas.
								if(controlChart.getChartName().equals("LS")) {
									LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
									// UpperOnly tests only the upper limit, LowerOnly only the
									// lower, and any other type tests both; the comparisons are
									// strict, so a point equal to a limit is not out.
									if(controlChart.getSpecLimitType().equals("UpperOnly")) {
										if (lsControlDatas.getMaximum(j) > ulc.getUpperLimit()) ruleOutCount++;
									} else if(controlChart.getSpecLimitType().equals("LowerOnly")) {
										if (lsControlDatas.getMinimum(j) < ulc.getLowerLimit()) ruleOutCount++;
									} else {
										if (lsControlDatas.getMinimum(j) < ulc.getLowerLimit() || lsControlDatas.getMaximum(j) > ulc.getUpperLimit()) ruleOutCount++;
									}
								} else {
									if (controlChart.getSpecLimitType().equals("UpperOnly")) {
										if (controlDatas.get(j) > ulc.getUpperLimit()) ruleOutCount++;
									} else if (controlChart.getSpecLimitType().equals("LowerOnly")) {
										if (controlDatas.get(j) < ulc.getLowerLimit()) ruleOutCount++;
									} else {
										if (controlDatas.get(j) < ulc.getLowerLimit() || controlDatas.get(j) > ulc.getUpperLimit()) ruleOutCount++;
									}
								}
								
								// Fires as soon as the count reaches limitControlCount, without
								// finishing the window. Example: sampleControlCount 3,
								// limitControlCount 2, 5 points, out at indices 4 and 2: the count
								// reaches 2 at j=2, and the ids become those of indices 2, 3 and
								// 4.
								if (ruleOutCount == controlRule.getLimitControlCount()) {
									// Ids are inserted at position 0 while k walks down from the
									// last index, so the list ends in ascending index order and
									// covers the whole window, not only the offending points.
									int k = controlDatas.size()-1;
									for (int idx = 0; idx < controlRule.getSampleControlCount(); idx++) 
									{
										// The limits recorded are those calculated for the point
										// that completed the count.
										ruleOutCenterLine = ulc.getCenterLine();
										ruleOutUpperLimit = ulc.getUpperLimit();
										ruleOutLowerLimit = ulc.getLowerLimit();
										ruleOutControlIds.add(0, controlDataResultDatas.get(k).getKey().getControlId());
										k--;
									}
									ruleIn = false;
									break;									
								}
								j--;
							}
							ruleOutCount = 0;
						}
						else
						{
							// With limitControlCount zero, every point from last to first is
							// scanned and the id of each out-of-limit point is kept; the rule
							// fires once sampleControlCount such points are found, however far
							// apart. Example: sampleControlCount 2 with outliers at indices 7 and
							// 3 gives ids [3, 7].
							int ruleOutCount = 0;
							for (int i = controlDatas.size()-1; i >= 0; i--)
							{
								ulc.calculate(controlDataResultDatas.get(i));
								
								if (controlChart.getChartName().equals("LS")) {
									LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
									if (controlChart.getSpecLimitType().equals("UpperOnly")) {
										if (lsControlDatas.getMaximum(i) > ulc.getUpperLimit()) {
											ruleOutCount++;
											ruleOutControlIds.add(0, controlDataResultDatas.get(i).getKey().getControlId());
										}
									} else if (controlChart.getSpecLimitType().equals("LowerOnly")) {
										if (lsControlDatas.getMinimum(i) < ulc.getLowerLimit()) {
											ruleOutCount++;
											ruleOutControlIds.add(0, controlDataResultDatas.get(i).getKey().getControlId());
										}
									} else {
										if (lsControlDatas.getMinimum(i) < ulc.getLowerLimit() || lsControlDatas.getMaximum(i) > ulc.getUpperLimit()) {
											ruleOutCount++;
											ruleOutControlIds.add(0, controlDataResultDatas.get(i).getKey().getControlId());
										}
									}
								} else {
									if (controlChart.getSpecLimitType().equals("UpperOnly")) {
										if (controlDatas.get(i) > ulc.getUpperLimit()) {
											ruleOutCount++;
											ruleOutControlIds.add(0, controlDataResultDatas.get(i).getKey().getControlId());
										}
									} else if (controlChart.getSpecLimitType().equals("LowerOnly")) {
										if (controlDatas.get(i) < ulc.getLowerLimit()) {
											ruleOutCount++;
											ruleOutControlIds.add(0, controlDataResultDatas.get(i).getKey().getControlId());
										}
									} else {
										if (controlDatas.get(i) < ulc.getLowerLimit() || controlDatas.get(i) > ulc.getUpperLimit()) {
											ruleOutCount++;
											ruleOutControlIds.add(0, controlDataResultDatas.get(i).getKey().getControlId());
										}
									}
								}
								
								// This compares against sampleControlCount rather than
								// limitControlCount, which is zero in this branch.
								if (ruleOutCount == controlRule.getSampleControlCount()) {
									ruleOutCenterLine = ulc.getCenterLine();
									ruleOutUpperLimit = ulc.getUpperLimit();
									ruleOutLowerLimit = ulc.getLowerLimit();
									ruleIn = false;
									break;
								}
							}
							// If the scan ends without reaching the count, the ids gathered for
							// too few outliers are dropped, so a rule that held carries none.
							if (ruleIn) {
								ruleOutControlIds.clear();
							}
						}
					}
					else if (controlRule.getControlRuleType().equals("InLimit")) {
						// InLimit counts points inside the limits, boundaries included, and fires
						// when limitControlCount of the last sampleControlCount points are inside;
						// despite its name, the counter here counts in-limit points.
						int ruleOutCount = 0;
						int j = controlDatas.size()-1;
						for (int index = 0; index < controlRule.getSampleControlCount(); index++) 
						{
							ulc.calculate(controlDataResultDatas.get(j));
							
							if(controlChart.getChartName().equals("LS")) {
								LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
								if(controlChart.getSpecLimitType().equals("UpperOnly")) {
									if (lsControlDatas.getMaximum(j) <= ulc.getUpperLimit()) ruleOutCount++;
								} else if(controlChart.getSpecLimitType().equals("LowerOnly")) {
									if (lsControlDatas.getMinimum(j) >= ulc.getLowerLimit()) ruleOutCount++;
								} else {
									if (lsControlDatas.getMinimum(j) >= ulc.getLowerLimit() && lsControlDatas.getMaximum(j) <= ulc.getUpperLimit()) ruleOutCount++;
								}
							} else {
								if (controlChart.getSpecLimitType().equals("UpperOnly")) {
									if (controlDatas.get(j) <= ulc.getUpperLimit()) ruleOutCount++;
								} else if (controlChart.getSpecLimitType().equals("LowerOnly")) {
									if (controlDatas.get(j) >= ulc.getLowerLimit()) ruleOutCount++;
								} else {
									if(controlDatas.get(j) >= ulc.getLowerLimit() && controlDatas.get(j) <= ulc.getUpperLimit()) ruleOutCount++;
								}
							}

							// Fires on the limitControlCount-th in-limit point and, as in
							// OutOfLimit, reports the ids of the whole window.
							if (ruleOutCount == controlRule.getLimitControlCount()) {
								ruleOutCenterLine = ulc.getCenterLine();
								ruleOutUpperLimit = ulc.getUpperLimit();
								ruleOutLowerLimit = ulc.getLowerLimit();
								int k = controlDatas.size()-1;
								for (int idx = 0; idx < controlRule.getSampleControlCount(); idx++) 
								{
									ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
									k--;
								}
								ruleIn = false;
								break;
							}
							j--;
						}
						ruleOutCount = 0;
					}
					else if (controlRule.getControlRuleType().equals("AboveOrBelowLimit")) 
					{
						// Upper and lower excursions are counted separately, and the rule fires
						// when either side alone reaches limitControlCount. Example: window 5,
						// limitControlCount 3, two points above and two below: neither count
						// reaches 3, so the rule holds.
						int lowerRuleOutCount = 0;
						int upperRuleOutCount = 0;
						int j = controlDatas.size()-1;
						for (int index = 0; index < controlRule.getSampleControlCount(); index++) 
						{
							ulc.calculate(controlDataResultDatas.get(j));
		
							if(controlChart.getChartName().equals("LS")) {
								LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
								// A LowerOnly chart only grows the lower count and an UpperOnly
								// chart only the upper, so the other side can never fire.
								if(controlChart.getSpecLimitType().equals("LowerOnly")) {
									if (lsControlDatas.getMinimum(j) < ulc.getLowerLimit()) lowerRuleOutCount++;
								} else if(controlChart.getSpecLimitType().equals("UpperOnly")) {
									if (lsControlDatas.getMaximum(j) > ulc.getUpperLimit()) upperRuleOutCount++;
								} else {
									if (lsControlDatas.getMinimum(j) < ulc.getLowerLimit()) lowerRuleOutCount++;
									if (lsControlDatas.getMaximum(j) > ulc.getUpperLimit()) upperRuleOutCount++;
								}
							} else {							
								if (controlChart.getSpecLimitType().equals("LowerOnly")) {
									if (controlDatas.get(j) < ulc.getLowerLimit()) lowerRuleOutCount++;
								} else if (controlChart.getSpecLimitType().equals("UpperOnly")) {
									if (controlDatas.get(j) > ulc.getUpperLimit()) upperRuleOutCount++;
								} else {
									if (controlDatas.get(j) < ulc.getLowerLimit()) lowerRuleOutCount++;
									if (controlDatas.get(j) > ulc.getUpperLimit()) upperRuleOutCount++;
								}
							}
							
							if (lowerRuleOutCount == controlRule.getLimitControlCount() || upperRuleOutCount == controlRule.getLimitControlCount()) {
								ruleOutCenterLine = ulc.getCenterLine();
								ruleOutUpperLimit = ulc.getUpperLimit();
								ruleOutLowerLimit = ulc.getLowerLimit();
								int k = controlDatas.size()-1;
								for (int idx = 0; idx < controlRule.getSampleControlCount(); idx++) 
								{
									ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
									k--;
								}
								ruleIn = false;
								break;
							}
							j--;
						}
						lowerRuleOutCount = 0;
						upperRuleOutCount = 0;
					}
					else if (controlRule.getControlRuleType().equals("AboveAndBelowLimit")) {
						// Only tested when the spec limit type is Both; for any other type the
						// rule is left as in.
						if (controlChart.getSpecLimitType().equals("Both")) {
							int lowerRuleOutCount = 0;
							int upperRuleOutCount = 0;
							int j = controlDatas.size()-1;
							for (int index = 0; index< controlRule.getSampleControlCount(); index++) 
							{
								ulc.calculate(controlDataResultDatas.get(j));
								
								if(controlChart.getChartName().equals("LS")) {
									LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
									if (lsControlDatas.getMinimum(j) < ulc.getLowerLimit()) lowerRuleOutCount++;
									if (lsControlDatas.getMaximum(j) > ulc.getUpperLimit()) upperRuleOutCount++;
								} else {							
									if (controlDatas.get(j) < ulc.getLowerLimit()) lowerRuleOutCount++;
									if (controlDatas.get(j) > ulc.getUpperLimit()) upperRuleOutCount++;
								}
								
								// Needs at least one point on each side, with the two counts
								// summing to limitControlCount. Example: limitControlCount 3 with
								// two points above and one below fires; three above never fires,
								// because the lower count stays 0.
								if (lowerRuleOutCount > 0 && upperRuleOutCount > 0 && ((lowerRuleOutCount + upperRuleOutCount) == controlRule.getLimitControlCount())) {
									ruleOutCenterLine = ulc.getCenterLine();
									ruleOutUpperLimit = ulc.getUpperLimit();
									ruleOutLowerLimit = ulc.getLowerLimit();
									int k = controlDatas.size()-1;
									for (int idx = 0; idx < controlRule.getSampleControlCount(); idx++) 
									{
										ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
										k--;
									}
									ruleIn = false;
									break;
								}
								j--;
							}
							lowerRuleOutCount = 0;
							upperRuleOutCount = 0;
						}
					}
					else if (controlRule.getControlRuleType().equals("AboveLimit")) {
						// Skipped for LowerOnly charts, which leaves the rule in; the test is
						// strict, so a point at the upper limit does not count.
						if (!controlChart.getSpecLimitType().equals("LowerOnly")) {
							int upperRuleOutCount = 0;
							int j = controlDatas.size()-1;
							for (int index = 0; index< controlRule.getSampleControlCount(); index++) 
							{
								ulc.calculate(controlDataResultDatas.get(j));
								
								if(controlChart.getChartName().equals("LS")) {
									LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
									if (lsControlDatas.getMaximum(j) > ulc.getUpperLimit()) upperRuleOutCount++;
								} else {
									if (controlDatas.get(j) > ulc.getUpperLimit()) upperRuleOutCount++;
								}
								
								if (upperRuleOutCount == controlRule.getLimitControlCount()) {
									ruleOutCenterLine = ulc.getCenterLine();
									ruleOutUpperLimit = ulc.getUpperLimit();
									ruleOutLowerLimit = ulc.getLowerLimit();	
									int k = controlDatas.size()-1;
									for (int idx = 0; idx< controlRule.getSampleControlCount(); idx++) 
									{
										ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
										k--;
									}
									ruleIn = false;
									break;
								}
								j--;
							}
							upperRuleOutCount = 0;
						}
					}
					else if (controlRule.getControlRuleType().equals("BelowLimit")) {
						// Mirror of AboveLimit: skipped for UpperOnly charts, and counts points
						// strictly below the lower limit.
						if (!controlChart.getSpecLimitType().equals("UpperOnly")) {
							int lowerRuleOutCount = 0;
							int j = controlDatas.size()-1;
							for (int index = 0; index < controlRule.getSampleControlCount(); index++) 
							{
								ulc.calculate(controlDataResultDatas.get(j));
								
								if(controlChart.getChartName().equals("LS")) {
									LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
									if (lsControlDatas.getMinimum(j) < ulc.getLowerLimit()) lowerRuleOutCount++;
								} else {
									if (controlDatas.get(j) < ulc.getLowerLimit()) lowerRuleOutCount++;
								}
								
								if (lowerRuleOutCount == controlRule.getLimitControlCount()) {
									ruleOutCenterLine = ulc.getCenterLine();
									ruleOutUpperLimit = ulc.getUpperLimit();
									ruleOutLowerLimit = ulc.getLowerLimit();
									int k = controlDatas.size()-1;
									for (int idx = 0; idx < controlRule.getSampleControlCount(); idx++) 
									{
										ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
										k--;
									}
									ruleIn = false;
									break;
								}
								j--;
							}
							lowerRuleOutCount = 0;
						}
					}
					else if (controlRule.getControlRuleType().equals("AboveOrBelowTarget")) {
						// Target rules compare against the calculator's center line, not the
						// limits, and a value equal to it counts on neither side. For LS, one
						// sample whose min is below the line and whose max is above it counts on
						// both sides at once.
						int lowerRuleOutCount = 0;
						int upperRuleOutCount = 0;
						int j = controlDatas.size()-1;
						for (int index = 0; index < controlRule.getSampleControlCount(); index++) 
						{
							ulc.calculate(controlDataResultDatas.get(j));
							
							if(controlChart.getChartName().equals("LS")) {
								LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
								if (lsControlDatas.getMinimum(j) < ulc.getCenterLine()) lowerRuleOutCount++;
								if (lsControlDatas.getMaximum(j) > ulc.getCenterLine()) upperRuleOutCount++;
							} else {
								if (controlDatas.get(j) < ulc.getCenterLine()) lowerRuleOutCount++;
								if (controlDatas.get(j) > ulc.getCenterLine()) upperRuleOutCount++;								
							}
							
							// Either side reaching limitControlCount fires the rule.
							if (lowerRuleOutCount == controlRule.getLimitControlCount() || upperRuleOutCount == controlRule.getLimitControlCount()) {
								ruleOutCenterLine = ulc.getCenterLine();
								ruleOutUpperLimit = ulc.getUpperLimit();
								ruleOutLowerLimit = ulc.getLowerLimit();
								int k = controlDatas.size()-1;
								for (int idx = 0; idx< controlRule.getSampleControlCount(); idx++) 
								{
									ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
									k--;
								}
								ruleIn = false;
								break;
							}
							j--;
						}
						lowerRuleOutCount = 0;
						upperRuleOutCount = 0;						
					}
					else if (controlRule.getControlRuleType().equals("AboveTarget")) {
						// Counts points strictly above the center line and fires when
						// limitControlCount of the window's points are above it; the spec limit
						// type plays no part here.
						int upperRuleOutCount = 0;
						int j = controlDatas.size()-1;
						for (int index = 0; index < controlRule.getSampleControlCount(); index++) 
						{
							ulc.calculate(controlDataResultDatas.get(j));
							
							if(controlChart.getChartName().equals("LS")) {
								LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
								if (lsControlDatas.getMaximum(j) > ulc.getCenterLine()) upperRuleOutCount++;
							} else {
								if (controlDatas.get(j) > ulc.getCenterLine()) upperRuleOutCount++;
							}
							
							if (upperRuleOutCount == controlRule.getLimitControlCount()) {
								ruleOutCenterLine = ulc.getCenterLine();
								ruleOutUpperLimit = ulc.getUpperLimit();
								ruleOutLowerLimit = ulc.getLowerLimit();
								int k = controlDatas.size()-1;
								for (int idx = 0; idx < controlRule.getSampleControlCount(); idx++)
								{
									ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
									k--;
								}
								ruleIn = false;
								break;
							}
							j--;
						}
						upperRuleOutCount = 0;						
					}
					else if (controlRule.getControlRuleType().equals("BelowTarget")) {
						// Counterpart of AboveTarget, for points strictly below the center line.
						int lowerRuleOutCount = 0;
						int j = controlDatas.size()-1;
						for (int index = 0; index < controlRule.getSampleControlCount(); index++) 
						{
							ulc.calculate(controlDataResultDatas.get(j));
							
							if(controlChart.getChartName().equals("LS")) {
								LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
								if (lsControlDatas.getMinimum(j) < ulc.getCenterLine()) lowerRuleOutCount++;
							} else {
								if (controlDatas.get(j) < ulc.getCenterLine()) lowerRuleOutCount++;
							}
							
							if (lowerRuleOutCount == controlRule.getLimitControlCount()) {
								ruleOutCenterLine = ulc.getCenterLine();
								ruleOutUpperLimit = ulc.getUpperLimit();
								ruleOutLowerLimit = ulc.getLowerLimit();
								int k = controlDatas.size()-1;
								for (int idx = 0; idx < controlRule.getSampleControlCount(); idx++)
								{
									ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
									k--;
								}
								ruleIn = false;
								break;
							}
							j--;
						}
						lowerRuleOutCount = 0;
					}
					else if (controlRule.getControlRuleType().equals("Linear")) {
						// Linear looks for a strictly monotonic run that ends at the last point;
						// the calculator is never used, so the reported limits stay 0.
						double direction = 0;
						double controlDataLast = controlDatas.get(controlDatas.size()-1);
						
						int index = 0;
						// j starts one before the last point because each step compares a point
						// with the one after it.
						int j = controlDatas.size()-1-1;//TODO : 초기값 -1하면 exception hadling 해 주자.
						// The j >= 0 test stops the walk at the start of the list when there are
						// not enough earlier points.
						while (index < controlRule.getSampleControlCount() && j >= 0) 
						{
							// direction is the older value minus the newer one, so a negative
							// value means the values rise toward the end; once set, a point that
							// reverses that trend ends the walk.
							if (direction < 0) {
								if (controlDatas.get(j) > controlDataLast) break;
							} else if (direction > 0) {
								if (controlDatas.get(j) < controlDataLast) break;
							}
								
							direction = (controlDatas.get(j) - controlDataLast);
							// Two equal neighbours end the run, and the zero direction left behind
							// also blocks the final check.
							if(direction == 0.0) break;
								
							controlDataLast = controlDatas.get(j);
							j--;
							index++;
						}
						// Fires when sampleControlCount strict steps were taken, which spans
						// sampleControlCount + 1 points. Example: sampleControlCount 3 and values
						// ending 1, 2, 3, 4 give three steps with the same trend, so the rule
						// fires.
						if (direction != 0.0 && index == controlRule.getSampleControlCount()) 
						{
							int k = controlDatas.size()-1;
							// The <= bound collects sampleControlCount + 1 ids, one for each point
							// of the run; reaching this branch means j already went that far down,
							// so every index k visits exists.
							for (int idx = 0; idx <= controlRule.getSampleControlCount(); idx++)
							{
								ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
								k--;
							}
							ruleIn = false;
						}
						direction = 0;						
					}
					else if (controlRule.getControlRuleType().equals("Oscillatory")) {
						// Same walk as Linear with the break tests reversed: each step must go the
						// opposite way from the step before it.
						double direction = 0;
						double controlDataLast = controlDatas.get(controlDatas.size()-1);
						
						int index = 0;
						int j = controlDatas.size()-1-1;
						while (index < controlRule.getSampleControlCount() && j >= 0) 
						{
							// If the older point was lower on the previous step, the next older
							// point must be higher, and the reverse; an equal pair ends the walk.
							if (direction < 0) {
								if (controlDatas.get(j) < controlDataLast) break;
							} else if (direction > 0) {
								if (controlDatas.get(j) > controlDataLast) break;
							}
								
							direction = (controlDatas.get(j) - controlDataLast);
							if(direction == 0.0) break;
								
							controlDataLast = controlDatas.get(j);
							j--;
							index++;
						}
						
						// Example: values ending 5, 1, 4, 2 with sampleControlCount 3: walking
						// back from 2, the values go up to 4, down to 1 and up to 5, three
						// alternating steps, so the ids of the last four points are reported.
						if (direction != 0.0 && index == controlRule.getSampleControlCount()) 
						{
							int k = controlDatas.size()-1;
							for (int idx = 0; idx <= controlRule.getSampleControlCount(); idx++)
							{
								ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
								k--;
							}
							ruleIn = false;
						}
						direction = 0;						
					}
					//////////////////////////////////////////////////////////////////////////////////////////끝				
				}	

				
				//Control Rule 검사 결과 등록
				SPCControlRuleResult controlRuleResult = new SPCControlRuleResult();
				// Each rule that finishes without an exception adds exactly one result, in rule
				// order, whether it was in or out.
				controlRuleResult.setSPCControlRuleName(controlRule.getKey().getSPCControlRuleName());
				controlRuleResult.setRuleIn(ruleIn);
				// Stays 0 unless a limit or target rule fired; Linear and Oscillatory always
				// report 0 here.
				controlRuleResult.setCenterLine(ruleOutCenterLine);
				controlRuleResult.setUpperLimit(ruleOutUpperLimit);
				controlRuleResult.setLowerLimit(ruleOutLowerLimit);
				controlRuleResult.setRuleOutControlIds(ruleOutControlIds);
				controlResults.add(controlRuleResult);
				
			} catch (Exception ex) {
				// Any exception while checking a rule leaves that rule out of the results, for
				// example a null value. The loop goes on with the next rule, so the
				// returned list can be shorter than controlRules.
				if (log != null)
				{
					String strErr = String.format("Rule[%s] Check Error.", controlRule.getKey().getSPCControlRuleName());
					log.error(strErr, ex);					
				}
			}
		}
		
		return controlResults;
	}
	
	/**
	 * Same rule types as executeControlRule, but the window end i runs from the last index down to
	 * sampleControlCount - 1 (down to sampleControlCount for Linear and Oscillatory), so every
	 * window in the data is tested. A hit ends only that window's scan, and the ids of every
	 * window that fires are prepended. The limits kept are those of the last firing window
	 * visited, the one with the lowest end index.
	 */
	private static ArrayList<SPCControlRuleResult> simulateControlRule(ControlChart controlChart, List<SPCControlRule> controlRules, List<SPCControlDataResult> controlDataResultDatas, ControlDatas controlDatas) {

		ArrayList<SPCControlRuleResult> controlResults = new ArrayList<SPCControlRuleResult>();	
		
		for (SPCControlRule controlRule : controlRules) {
			try {
				UpperNLowerLimitCalculater ulc = new UpperNLowerLimitCalculater(controlChart, controlRule);

				boolean ruleIn = true;
				ArrayList<Long> ruleOutControlIds = new ArrayList<Long>();
				double ruleOutCenterLine = 0;
				double ruleOutUpperLimit = 0;
				double ruleOutLowerLimit = 0;
				
				// Same guard as in the live check; it also keeps the lowest window end, i =
				// sampleControlCount - 1, at or above index 0.
				if(controlDatas.size() >= controlRule.getSampleControlCount())
				{
					//Data Array와 Rule Sequence의 모든 조합을 찾아 Alarm 할당
					////////////////////////////////////////////////////////////////////////////////////시작
					if (controlRule.getControlRuleType().equals("OutOfLimit")) {
						if(controlRule.getLimitControlCount() != 0)
						{
							int ruleOutCount = 0;
							// i steps down to sampleControlCount - 1, the smallest end whose
							// window still starts at index 0. Example: 6 points and
							// sampleControlCount 4 give windows ending at 5, 4 and 3.
							for (int i = controlDatas.size()-1; i >= controlRule.getSampleControlCount() - 1; i--)
							{
								// j restarts at the window end for each window and walks back
								// through that window's points.
								int j = i;
								
								
								for (int index = 0; index < controlRule.getSampleControlCount(); index++) 
								{
									ulc.calculate(controlDataResultDatas.get(j));
									
									if(controlChart.getChartName().equals("LS")) {
										LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
										if(controlChart.getSpecLimitType().equals("UpperOnly")) {
											if (lsControlDatas.getMaximum(j) > ulc.getUpperLimit()) ruleOutCount++;
										} else if(controlChart.getSpecLimitType().equals("LowerOnly")) {
											if (lsControlDatas.getMinimum(j) < ulc.getLowerLimit()) ruleOutCount++;
										} else {
											if (lsControlDatas.getMinimum(j) < ulc.getLowerLimit() || lsControlDatas.getMaximum(j) > ulc.getUpperLimit()) ruleOutCount++;
										}
									} else {
										if (controlChart.getSpecLimitType().equals("UpperOnly")) {
											if (controlDatas.get(j) > ulc.getUpperLimit()) ruleOutCount++;
										} else if (controlChart.getSpecLimitType().equals("LowerOnly")) {
											if (controlDatas.get(j) < ulc.getLowerLimit()) ruleOutCount++;
										} else {
											if (controlDatas.get(j) < ulc.getLowerLimit() || controlDatas.get(j) > ulc.getUpperLimit()) ruleOutCount++;
										}
									}
									
									// Fires for this window only: k = i makes the ids this
									// window's points, and the break leaves the outer loop free to
									// test the next earlier window.
									if (ruleOutCount == controlRule.getLimitControlCount()) {
										int k = i;
										for (int idx = 0; idx < controlRule.getSampleControlCount(); idx++) 
										{
											ruleOutCenterLine = ulc.getCenterLine();
											ruleOutUpperLimit = ulc.getUpperLimit();
											ruleOutLowerLimit = ulc.getLowerLimit();
											ruleOutControlIds.add(0, controlDataResultDatas.get(k).getKey().getControlId());
											k--;
										}
										ruleIn = false;
										break;									
									}
									j--;
								}
								// The counter is declared outside the window loop, so this reset
								// is what stops one window's count from carrying into the next.
								ruleOutCount = 0;
							}
						}
						else
						{
							// With limitControlCount zero there is no window: this scan is the
							// same one the live check makes over all points.
							int ruleOutCount = 0;
							for (int i = controlDatas.size()-1; i >= 0; i--)
							{						
								ulc.calculate(controlDataResultDatas.get(i));
								
								if (controlChart.getChartName().equals("LS")) {
									LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
									if (controlChart.getSpecLimitType().equals("UpperOnly")) {
										if (lsControlDatas.getMaximum(i) > ulc.getUpperLimit()) {
											ruleOutCount++;
											ruleOutControlIds.add(0, controlDataResultDatas.get(i).getKey().getControlId());
										}
									} else if (controlChart.getSpecLimitType().equals("LowerOnly")) {
										if (lsControlDatas.getMinimum(i) < ulc.getLowerLimit()) {
											ruleOutCount++;
											ruleOutControlIds.add(0, controlDataResultDatas.get(i).getKey().getControlId());
										}
									} else {
										if (lsControlDatas.getMinimum(i) < ulc.getLowerLimit() || lsControlDatas.getMaximum(i) > ulc.getUpperLimit()) {
											ruleOutCount++;
											ruleOutControlIds.add(0, controlDataResultDatas.get(i).getKey().getControlId());
										}
									}
								} else {
									if (controlChart.getSpecLimitType().equals("UpperOnly")) {
										if (controlDatas.get(i) > ulc.getUpperLimit()) {
											ruleOutCount++;
											ruleOutControlIds.add(0, controlDataResultDatas.get(i).getKey().getControlId());
										}
									} else if (controlChart.getSpecLimitType().equals("LowerOnly")) {
										if (controlDatas.get(i) < ulc.getLowerLimit()) {
											ruleOutCount++;
											ruleOutControlIds.add(0, controlDataResultDatas.get(i).getKey().getControlId());
										}
									} else {
										if (controlDatas.get(i) < ulc.getLowerLimit() || controlDatas.get(i) > ulc.getUpperLimit()) {
											ruleOutCount++;
											ruleOutControlIds.add(0, controlDataResultDatas.get(i).getKey().getControlId());
										}
									}
								}
								
								if (ruleOutCount == controlRule.getSampleControlCount()) {
									ruleOutCenterLine = ulc.getCenterLine();
									ruleOutUpperLimit = ulc.getUpperLimit();
									ruleOutLowerLimit = ulc.getLowerLimit();
									ruleIn = false;
									break;
								}
							}
							if (ruleIn) {
								ruleOutControlIds.clear();
							}
						}
					}
					else if (controlRule.getControlRuleType().equals("InLimit")) {
						int ruleOutCount = 0;
						// Each window counts its in-limit points afresh; when overlapping windows
						// both fire, each adds its ids, so an id can appear more than once in the
						// list.
						for (int i = controlDatas.size()-1; i >= controlRule.getSampleControlCount() - 1; i--)
						{
							int j = i;
							for (int index = 0; index < controlRule.getSampleControlCount(); index++) 
							{
								ulc.calculate(controlDataResultDatas.get(j));
								
								if(controlChart.getChartName().equals("LS")) {
									LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
									if(controlChart.getSpecLimitType().equals("UpperOnly")) {
										if (lsControlDatas.getMaximum(j) <= ulc.getUpperLimit()) ruleOutCount++;
									} else if(controlChart.getSpecLimitType().equals("LowerOnly")) {
										if (lsControlDatas.getMinimum(j) >= ulc.getLowerLimit()) ruleOutCount++;
									} else {
										if (lsControlDatas.getMinimum(j) >= ulc.getLowerLimit() && lsControlDatas.getMaximum(j) <= ulc.getUpperLimit()) ruleOutCount++;
									}
								} else {
									if (controlChart.getSpecLimitType().equals("UpperOnly")) {
										if (controlDatas.get(j) <= ulc.getUpperLimit()) ruleOutCount++;
									} else if (controlChart.getSpecLimitType().equals("LowerOnly")) {
										if (controlDatas.get(j) >= ulc.getLowerLimit()) ruleOutCount++;
									} else {
										if(controlDatas.get(j) >= ulc.getLowerLimit() && controlDatas.get(j) <= ulc.getUpperLimit()) ruleOutCount++;
									}
								}
		
								if (ruleOutCount == controlRule.getLimitControlCount()) {
									ruleOutCenterLine = ulc.getCenterLine();
									ruleOutUpperLimit = ulc.getUpperLimit();
									ruleOutLowerLimit = ulc.getLowerLimit();
									int k = i;
									for (int idx = 0; idx < controlRule.getSampleControlCount(); idx++) 
									{
										ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
										k--;
									}
									ruleIn = false;
									break;
								}
								j--;
							}
							ruleOutCount = 0;
						}
					}
					else if (controlRule.getControlRuleType().equals("AboveOrBelowLimit")) 
					{
						// Both counters are reset after each window below, for the same reason as
						// in the OutOfLimit window loop.
						int lowerRuleOutCount = 0;
						int upperRuleOutCount = 0;
						for (int i = controlDatas.size()-1; i >= controlRule.getSampleControlCount() - 1; i--)
						{
							int j = i;
							for (int index = 0; index < controlRule.getSampleControlCount(); index++) 
							{
								ulc.calculate(controlDataResultDatas.get(j));
			
								if(controlChart.getChartName().equals("LS")) {
									LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
									if(controlChart.getSpecLimitType().equals("LowerOnly")) {
										if (lsControlDatas.getMinimum(j) < ulc.getLowerLimit()) lowerRuleOutCount++;
									} else if(controlChart.getSpecLimitType().equals("UpperOnly")) {
										if (lsControlDatas.getMaximum(j) > ulc.getUpperLimit()) upperRuleOutCount++;
									} else {
										if (lsControlDatas.getMinimum(j) < ulc.getLowerLimit()) lowerRuleOutCount++;
										if (lsControlDatas.getMaximum(j) > ulc.getUpperLimit()) upperRuleOutCount++;
									}
								} else {							
									if (controlChart.getSpecLimitType().equals("LowerOnly")) {
										if (controlDatas.get(j) < ulc.getLowerLimit()) lowerRuleOutCount++;
									} else if (controlChart.getSpecLimitType().equals("UpperOnly")) {
										if (controlDatas.get(j) > ulc.getUpperLimit()) upperRuleOutCount++;
									} else {
										if (controlDatas.get(j) < ulc.getLowerLimit()) lowerRuleOutCount++;
										if (controlDatas.get(j) > ulc.getUpperLimit()) upperRuleOutCount++;
									}
								}
								
								if (lowerRuleOutCount == controlRule.getLimitControlCount() || upperRuleOutCount == controlRule.getLimitControlCount()) {
									ruleOutCenterLine = ulc.getCenterLine();
									ruleOutUpperLimit = ulc.getUpperLimit();
									ruleOutLowerLimit = ulc.getLowerLimit();
									int k = i;
									for (int idx = 0; idx < controlRule.getSampleControlCount(); idx++) 
									{
										ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
										k--;
									}
									ruleIn = false;
									break;
								}
								j--;
							}
							lowerRuleOutCount = 0;
							upperRuleOutCount = 0;
						}
					}
					else if (controlRule.getControlRuleType().equals("AboveAndBelowLimit")) {
						// As in the live check, only Both charts are tested; every window needs
						// points on both sides.
						if (controlChart.getSpecLimitType().equals("Both")) {
							int lowerRuleOutCount = 0;
							int upperRuleOutCount = 0;
							for (int i = controlDatas.size()-1; i >= controlRule.getSampleControlCount() - 1; i--)
							{
								int j = i;
								for (int index = 0; index< controlRule.getSampleControlCount(); index++) 
								{
									ulc.calculate(controlDataResultDatas.get(j));
									
									if(controlChart.getChartName().equals("LS")) {
										LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
										if (lsControlDatas.getMinimum(j) < ulc.getLowerLimit()) lowerRuleOutCount++;
										if (lsControlDatas.getMaximum(j) > ulc.getUpperLimit()) upperRuleOutCount++;
									} else {							
										if (controlDatas.get(j) < ulc.getLowerLimit()) lowerRuleOutCount++;
										if (controlDatas.get(j) > ulc.getUpperLimit()) upperRuleOutCount++;
									}
									
									if (lowerRuleOutCount > 0 && upperRuleOutCount > 0 && ((lowerRuleOutCount + upperRuleOutCount) == controlRule.getLimitControlCount())) {
										ruleOutCenterLine = ulc.getCenterLine();
										ruleOutUpperLimit = ulc.getUpperLimit();
										ruleOutLowerLimit = ulc.getLowerLimit();
										int k = i;
										for (int idx = 0; idx < controlRule.getSampleControlCount(); idx++) 
										{
											ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
											k--;
										}
										ruleIn = false;
										break;
									}
									j--;
								}
								lowerRuleOutCount = 0;
								upperRuleOutCount = 0;
							}
						}
					}
					else if (controlRule.getControlRuleType().equals("AboveLimit")) {
						// The LowerOnly skip from the live AboveLimit check now applies to every
						// window at once.
						if (!controlChart.getSpecLimitType().equals("LowerOnly")) {
							int upperRuleOutCount = 0;
							for (int i = controlDatas.size()-1; i >= controlRule.getSampleControlCount() - 1; i--)
							{
								int j = i;
								for (int index = 0; index< controlRule.getSampleControlCount(); index++) 
								{
									ulc.calculate(controlDataResultDatas.get(j));
									
									if(controlChart.getChartName().equals("LS")) {
										LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
										if (lsControlDatas.getMaximum(j) > ulc.getUpperLimit()) upperRuleOutCount++;
									} else {
										if (controlDatas.get(j) > ulc.getUpperLimit()) upperRuleOutCount++;
									}
									
									if (upperRuleOutCount == controlRule.getLimitControlCount()) {
										ruleOutCenterLine = ulc.getCenterLine();
										ruleOutUpperLimit = ulc.getUpperLimit();
										ruleOutLowerLimit = ulc.getLowerLimit();	
										int k = i;
										for (int idx = 0; idx< controlRule.getSampleControlCount(); idx++) 
										{
											ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
											k--;
										}
										ruleIn = false;
										break;
									}
									j--;
								}
								upperRuleOutCount = 0;
							}
						}
					}
					else if (controlRule.getControlRuleType().equals("BelowLimit")) {
						// The UpperOnly skip applies to every window, just as AboveLimit skips
						// LowerOnly charts.
						if (!controlChart.getSpecLimitType().equals("UpperOnly")) {
							int lowerRuleOutCount = 0;
							for (int i = controlDatas.size()-1; i >= controlRule.getSampleControlCount() - 1; i--)
							{
								int j = i;
								for (int index = 0; index < controlRule.getSampleControlCount(); index++) 
								{
									ulc.calculate(controlDataResultDatas.get(j));
									
									if(controlChart.getChartName().equals("LS")) {
										LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
										if (lsControlDatas.getMinimum(j) < ulc.getLowerLimit()) lowerRuleOutCount++;
									} else {
										if (controlDatas.get(j) < ulc.getLowerLimit()) lowerRuleOutCount++;
									}
									
									if (lowerRuleOutCount == controlRule.getLimitControlCount()) {
										ruleOutCenterLine = ulc.getCenterLine();
										ruleOutUpperLimit = ulc.getUpperLimit();
										ruleOutLowerLimit = ulc.getLowerLimit();
										int k = i;
										for (int idx = 0; idx < controlRule.getSampleControlCount(); idx++) 
										{
											ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
											k--;
										}
										ruleIn = false;
										break;
									}
									j--;
								}
								lowerRuleOutCount = 0;
							}
						}
					}
					else if (controlRule.getControlRuleType().equals("AboveOrBelowTarget")) {
						int lowerRuleOutCount = 0;
						int upperRuleOutCount = 0;
						// Ids from each firing window go to the front, so windows with lower end
						// indices come first. Example: windows ending at 9 and 8 both fire with
						// sampleControlCount 3: the ids read 6, 7, 8, 7, 8, 9.
						for (int i = controlDatas.size()-1; i >= controlRule.getSampleControlCount() - 1; i--)
						{
							int j = i;
							for (int index = 0; index < controlRule.getSampleControlCount(); index++) 
							{
								ulc.calculate(controlDataResultDatas.get(j));
								
								if(controlChart.getChartName().equals("LS")) {
									LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
									if (lsControlDatas.getMinimum(j) < ulc.getCenterLine()) lowerRuleOutCount++;
									if (lsControlDatas.getMaximum(j) > ulc.getCenterLine()) upperRuleOutCount++;
								} else {
									if (controlDatas.get(j) < ulc.getCenterLine()) lowerRuleOutCount++;
									if (controlDatas.get(j) > ulc.getCenterLine()) upperRuleOutCount++;								
								}
								
								if (lowerRuleOutCount == controlRule.getLimitControlCount() || upperRuleOutCount == controlRule.getLimitControlCount()) {
									ruleOutCenterLine = ulc.getCenterLine();
									ruleOutUpperLimit = ulc.getUpperLimit();
									ruleOutLowerLimit = ulc.getLowerLimit();
									int k = i;
									for (int idx = 0; idx< controlRule.getSampleControlCount(); idx++) 
									{
										ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
										k--;
									}
									ruleIn = false;
									break;
								}
								j--;
							}
							lowerRuleOutCount = 0;
							upperRuleOutCount = 0;
						}				
					}
					else if (controlRule.getControlRuleType().equals("AboveTarget")) {
						// Slides the AboveTarget test over every window, resetting the count after
						// each one.
						int upperRuleOutCount = 0;
						for (int i = controlDatas.size()-1; i >= controlRule.getSampleControlCount() - 1; i--)
						{
							int j = i;
							for (int index = 0; index < controlRule.getSampleControlCount(); index++) 
							{
								ulc.calculate(controlDataResultDatas.get(j));
								
								if(controlChart.getChartName().equals("LS")) {
									LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
									if (lsControlDatas.getMaximum(j) > ulc.getCenterLine()) upperRuleOutCount++;
								} else {
									if (controlDatas.get(j) > ulc.getCenterLine()) upperRuleOutCount++;
								}
								
								if (upperRuleOutCount == controlRule.getLimitControlCount()) {
									ruleOutCenterLine = ulc.getCenterLine();
									ruleOutUpperLimit = ulc.getUpperLimit();
									ruleOutLowerLimit = ulc.getLowerLimit();
									int k = i;
									for (int idx = 0; idx < controlRule.getSampleControlCount(); idx++)
									{
										ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
										k--;
									}
									ruleIn = false;
									break;
								}
								j--;
							}
							upperRuleOutCount = 0;
						}				
					}
					else if (controlRule.getControlRuleType().equals("BelowTarget")) {
						// Slides the BelowTarget test over every window, resetting the count after
						// each one.
						int lowerRuleOutCount = 0;
						for (int i = controlDatas.size()-1; i >= controlRule.getSampleControlCount() - 1; i--)
						{
							int j = i;
							for (int index = 0; index < controlRule.getSampleControlCount(); index++) 
							{
								ulc.calculate(controlDataResultDatas.get(j));
								
								if(controlChart.getChartName().equals("LS")) {
									LSControlDatas lsControlDatas = (LSControlDatas)controlDatas;
									if (lsControlDatas.getMinimum(j) < ulc.getCenterLine()) lowerRuleOutCount++;
								} else {
									if (controlDatas.get(j) < ulc.getCenterLine()) lowerRuleOutCount++;
								}
								
								if (lowerRuleOutCount == controlRule.getLimitControlCount()) {
									ruleOutCenterLine = ulc.getCenterLine();
									ruleOutUpperLimit = ulc.getUpperLimit();
									ruleOutLowerLimit = ulc.getLowerLimit();
									int k = i;
									for (int idx = 0; idx < controlRule.getSampleControlCount(); idx++)
									{
										ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
										k--;
									}
									ruleIn = false;
									break;
								}
								j--;
							}
							lowerRuleOutCount = 0;
						}
					}
					else if (controlRule.getControlRuleType().equals("Linear")) {
						// direction is declared outside the window loop and reset to 0 at the end
						// of each window, so every window starts with no trend.
						double direction = 0;
						// The window end stops at sampleControlCount rather than one less, because
						// a run of sampleControlCount steps needs one more point; at i =
						// sampleControlCount the walk reaches index 0 exactly, so the inner loop
						// never goes below 0 without a j >= 0 test.
						for (int i = controlDatas.size()-1; i >= controlRule.getSampleControlCount(); i--)
						{
							// Each window's run starts from that window's own end value.
							double controlDataLast = controlDatas.get(i);
							int index = 0;
							int j = i-1;//TODO : 초기값 -1하면 exception hadling 해 주자.
							while (index < controlRule.getSampleControlCount()) 
							{
								if (direction < 0) {
									if (controlDatas.get(j) > controlDataLast) break;
								} else if (direction > 0) {
									if (controlDatas.get(j) < controlDataLast) break;
								}
									
								direction = (controlDatas.get(j) - controlDataLast);
								if(direction == 0.0) break;
									
								controlDataLast = controlDatas.get(j);
								j--;
								index++;
							}
							// A firing window sets ruleIn to false and adds its sampleControlCount
							// + 1 ids; earlier windows can still fire and add more.
							if (direction != 0.0 && index == controlRule.getSampleControlCount()) 
							{
								int k = i;
								for (int idx = 0; idx <= controlRule.getSampleControlCount(); idx++)
								{
									ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
									k--;
								}
								ruleIn = false;
								
							}
							direction = 0;							
						}										
					}
					else if (controlRule.getControlRuleType().equals("Oscillatory")) {
						// Oscillatory simulation: the same sliding as Linear, with the
						// alternating-step test.
						double direction = 0;
						for (int i = controlDatas.size()-1; i >= controlRule.getSampleControlCount(); i--)
						{
							double controlDataLast = controlDatas.get(i);
							int index = 0;
							int j = i-1;//TODO : 초기값 -1하면 exception hadling 해 주자.
							while (index < controlRule.getSampleControlCount()) 
							{
								if (direction < 0) {
									if (controlDatas.get(j) < controlDataLast) break;
								} else if (direction > 0) {
									if (controlDatas.get(j) > controlDataLast) break;
								}
									
								direction = (controlDatas.get(j) - controlDataLast);
								if(direction == 0.0) break;
									
								controlDataLast = controlDatas.get(j);
								j--;
								index++;
							}
							// As in Linear, a window fires only after sampleControlCount
							// alternating steps, and its ids are prepended ahead of those from
							// later windows.
							if (direction != 0.0 && index == controlRule.getSampleControlCount()) 
							{
								int k = i;
								for (int idx = 0; idx <= controlRule.getSampleControlCount(); idx++)
								{
									ruleOutControlIds.add(0,controlDataResultDatas.get(k).getKey().getControlId());
									k--;
								}
								ruleIn = false;
								
							}
							direction = 0;							
						}
					}
					//////////////////////////////////////////////////////////////////////////////////////////끝					
				}

				
				//Control Rule 검사 결과 등록
				SPCControlRuleResult controlRuleResult = new SPCControlRuleResult();
				// As in the live check, there is one result per rule that did not throw, but
				// ruleIn here is false when any window in the data fired.
				controlRuleResult.setSPCControlRuleName(controlRule.getKey().getSPCControlRuleName());
				controlRuleResult.setRuleIn(ruleIn);
				controlRuleResult.setCenterLine(ruleOutCenterLine);
				controlRuleResult.setUpperLimit(ruleOutUpperLimit);
				controlRuleResult.setLowerLimit(ruleOutLowerLimit);
				controlRuleResult.setRuleOutControlIds(ruleOutControlIds);
				controlResults.add(controlRuleResult);
				
			} catch (Exception ex) {
				if (log != null)
				{
					// A failed rule adds nothing to the returned list, so this log entry, carrying
					// the rule name, is the only record of it.
					String strErr = String.format("Rule[%s] Check Error.", controlRule.getKey().getSPCControlRuleName());
					log.error(strErr, ex);					
				}
			}
		}
		
		return controlResults;
	}		
}
