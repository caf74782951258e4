/*
 * Exercises SPC data collection and control-limit calculation from end to end. Each test builds a
 * spec, an item and its charts with the support helpers and feeds values either as DC collections
 * or as raw data. It then checks stored points, chart limits, Cp/Cpk and rule results against
 * numbers worked by hand in the comments. Each test uses its own spec names, so the tests share no
 * points. settle rewrites an item's screen limits and removal options between collections, and the
 * collections that follow are checked under the new settings.
 */
package kr.co.dormerex.nanotrack.spccontrol;

import static kr.co.dormerex.nanotrack.spccontrol.SPCControlTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataRuleOut;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataRuleOutKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChart;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItem;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItemKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRule;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CollectDataByDCDataInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CollectDataInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CollectDataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ResetDataInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ext.ChartResult;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ext.SPCControlRuleResult;

import org.junit.BeforeClass;
import org.junit.Test;

public class SPCControlDataResultServiceTest
{
	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
	}

	/**
	 * Compares the center line and both control limits to within 1e-9, prefixing each message with
	 * the chart name so a failure shows which chart and which limit differ.
	 */
	private static void assertLimits(SPCControlSpecChart chart, double center, double upper, double lower)
	{
		assertEquals(chart.getKey().getChartName() + " center", center, chart.getCenterLine(), 1e-9);
		assertEquals(chart.getKey().getChartName() + " upper", upper, chart.getUpperControlLimit(), 1e-9);
		assertEquals(chart.getKey().getChartName() + " lower", lower, chart.getLowerControlLimit(), 1e-9);
	}

	/**
	 * Collects a DC collection by its id alone, without naming a spec; the first test reads which
	 * spec took it from the returned list.
	 */
	private static List<CollectDataResult> collectByDCData(long dcDataId)
	{
		CollectDataByDCDataInfo info = new CollectDataByDCDataInfo();
		info.setDCDataId(dcDataId);
		return results().collectDataByDCData(info);
	}

	/**
	 * Collects one DC collection into the named spec.
	 */
	private static CollectDataResult collect(String specName, long dcDataId)
	{
		CollectDataInfo info = new CollectDataInfo();
		info.setSPCControlSpecName(specName);
		info.setDCDataId(dcDataId);
		return results().collectData(info);
	}

	/**
	 * Extracts each point's X in the order the points are returned, so the window and reset tests
	 * can compare a whole series in one assertion.
	 */
	private static List<Double> xs(List<SPCControlDataResult> points)
	{
		List<Double> xs = new ArrayList<Double>();
		for (SPCControlDataResult point : points)
			xs.add(point.getX());
		return xs;
	}

	private static List<Double> list(double... values)
	{
		List<Double> list = new ArrayList<Double>();
		for (double value : values)
			list.add(value);
		return list;
	}

	/**
	 * Rewrites the item's screen limits and its removal options for out-of-screen and
	 * out-of-control values, then updates the stored item so the next collection uses them.
	 */
	private static void settle(SPCControlSpecItemKey key, double lowerScreen, double upperScreen, String screenOption, String oocOption)
	{
		SPCControlSpecItem item = item(key);
		item.setLowerScreenLimit(lowerScreen);
		item.setUpperScreenLimit(upperScreen);
		item.setScreenLimitRemoveOption(screenOption);
		item.setOocRemoveOption(oocOption);
		items().update(item);
	}

	/**
	 * Every DC collection of the DC spec is a point of the XbarR item; the limits and Cp/Cpk
	 * follow each point, and WE1 records the fifth point, which lies above the limit.
	 */
	@Test
	public void collectByDCDataXbarR()
	{
		dcSpec("T14-DC-XBR", "THK", 4);
		SPCControlSpecItemKey item = item(spec("T14-XBR", "T14-DC-XBR", 25), "THK", "XbarR", "EVERYTIME", "Xbar", "R");
		// WE1 goes only on the Xbar chart.
		charts().addSPCControlSpecRule(chartKey(item, "Xbar"), "WE1", new SPCControlSpecRule());
		collectByDCData(dcData("T14-DC-XBR", "THK", 9, 10, 11, 10));
		collectByDCData(dcData("T14-DC-XBR", "THK", 10, 11, 12, 11));
		collectByDCData(dcData("T14-DC-XBR", "THK", 8, 9, 10, 9));
		collectByDCData(dcData("T14-DC-XBR", "THK", 9, 11, 10, 10));

		// averages 10, 11, 9, 10, ranges 2, subgroups of 4: A2 0.729, D4 2.282, D3 0
		assertLimits(chart(item, "Xbar"), 10, 10 + 0.729 * 2, 10 - 0.729 * 2);
		assertLimits(chart(item, "R"), 2, 2.282 * 2, 0);
		// The fourth point is at position 4 with subgroup size 4, average 10 and range 2.
		SPCControlDataResult last = points(item).get(3);
		assertEquals("4/4/10.0/2.0", last.getPosition() + "/" + last.getSubGroupSize() + "/" + last.getAvg() + "/" + last.getRange());
		// sigma = R-bar / d2 = 2 / 2.059; spec limits 5..16
		double sigma = 2 / 2.059;
		// Sigma ≈ 0.9713, so Cp ≈ 11 / 5.828 ≈ 1.887. Cpk uses the lower side, since 10 - 5 = 5 is
		// nearer than 16 - 10 = 6.
		assertEquals(11 / (6 * sigma), last.getCp(), 1e-9);
		assertEquals((10 - 5) / (3 * sigma), last.getCpk(), 1e-9);

		// The fifth collection averages 14 with range 2. The grand average becomes (10 + 11 + 9 +
		// 10 + 14) / 5 = 10.8 and the upper limit 10.8 + 1.458 = 12.258, which 14 exceeds.
		List<CollectDataResult> collected = collectByDCData(dcData("T14-DC-XBR", "THK", 13, 14, 15, 14));
		assertEquals("T14-XBR", collected.get(0).getSPCControlSpecName());
		assertEquals(1, collected.get(0).getIrs().size());
		// The Xbar result is read as the second chart result, which the name assertion then
		// confirms.
		ChartResult xbar = collected.get(0).getIrs().get(0).getCrs().get(1);
		SPCControlRuleResult rule = xbar.getCrrs().get(0);
		assertEquals("Xbar/WE1/false", xbar.getChartName() + "/" + rule.getSPCControlRuleName() + "/" + rule.isRuleIn());
		// with the fifth point the grand average is 10.8
		assertEquals(10.8 + 0.729 * 2, rule.getUpperLimit(), 1e-9);
		// The rule lists only the fifth point's control id, and the rule-out row under that id,
		// chart and rule holds type OutOfLimit with average 14.
		long id = points(item).get(4).getKey().getControlId();
		assertEquals(Collections.singletonList(id), rule.getRuleOutControlIds());
		SPCControlDataRuleOutKey outKey = new SPCControlDataRuleOutKey();
		outKey.setControlId(id);
		outKey.setChartName("Xbar");
		outKey.setSPCControlRuleName("WE1");
		SPCControlDataRuleOut out = SPCControlServiceProxy.getSPCControlDataRuleOutService().selectByKey(outKey);
		assertEquals("OutOfLimit/14.0", out.getControlRuleType() + "/" + out.getAvg());
		// One cumulative row per collection gives five.
		assertEquals(5, SPCControlServiceProxy.getSPCControlDataCumulativeResultService()
				.select("WHERE SPCControlSpecName = ?", new Object[] { "T14-XBR" }).size());
	}

	/**
	 * collectData of one spec, XbarS limits from the average standard deviation; OnePoint
	 * leaves an out-of-screen value out of its subgroup, All leaves the whole collection out.
	 */
	@Test
	public void collectDataXbarSWithScreenLimits()
	{
		dcSpec("T14-DC-XBS", "THK", 4);
		SPCControlSpecItemKey item = item(spec("T14-XBS", "T14-DC-XBS", 25), "THK", "XbarS", "EVERYTIME", "Xbar", "S");
		// Screen limits 1..50 with OnePoint removal; out-of-control removal is off.
		settle(item, 1, 50, "OnePoint", "None");
		collect("T14-XBS", dcData("T14-DC-XBS", "THK", 9, 10, 11, 10));
		// The 100 lies outside 1..50 and is dropped alone, leaving 10, 11, 12, 11 with average 11,
		// and the item still counts as within screen limits.
		CollectDataResult result = collect("T14-XBS", dcData("T14-DC-XBS", "THK", 10, 11, 100, 12, 11));
		assertTrue(result.getIrs().get(0).isScreenLimitIn());

		// both subgroups of 4 have s = sqrt(2/3); A3 1.628, B4 2.266, B3 0
		double s = Math.sqrt(2.0 / 3);
		// The grand average is (10 + 11) / 2 = 10.5. Each subgroup's squared deviations sum to 2,
		// so s = √(2/3) ≈ 0.8165.
		assertLimits(chart(item, "Xbar"), 10.5, 10.5 + 1.628 * s, 10.5 - 1.628 * s);
		assertLimits(chart(item, "S"), s, 2.266 * s, 0);
		assertEquals(4, points(item).get(1).getSubGroupSize());
		// sigma = s-bar / c4 = s / 0.9213
		assertEquals(11 / (6 * s / 0.9213), points(item).get(1).getCp(), 1e-9);

		// With All, the collection 10, 11, 100 fails the screen as a whole and adds no point,
		// leaving two.
		settle(item, 1, 50, "All", "None");
		result = collect("T14-XBS", dcData("T14-DC-XBS", "THK", 10, 11, 100));
		assertFalse(result.getIrs().get(0).isScreenLimitIn());
		assertEquals(2, points(item).size());
	}

	/**
	 * collectDataByRawData with X values makes an XmR chart: X limits three standard
	 * deviations from the average, mR limits from the average moving range; an X outside the
	 * screen limits is not stored.
	 */
	@Test
	public void collectRawXmR()
	{
		SPCControlSpecItemKey item = item(spec("T14-XMR", "T14-DC-XMR", 25), "THK", "XmR", "EVERYTIME", "X", "mR");
		// Each raw X becomes one point, and each collection reports one item result.
		for (double x : new double[] { 10, 12, 11, 13 })
			assertEquals(1, raw(item, null, x(x)).getIrs().size());

		// The average is 11.5, and the squared deviations 2.25 + 0.25 + 0.25 + 2.25 = 5 over n - 1
		// = 3 give the standard deviation. The moving ranges 2, 1, 2 average 5/3, and D4 for pairs
		// is 3.267.
		double s = Math.sqrt(5.0 / 3);
		assertLimits(chart(item, "X"), 11.5, 11.5 + 3 * s, 11.5 - 3 * s);
		assertLimits(chart(item, "mR"), 5.0 / 3, 3.267 * 5 / 3, 0);
		List<SPCControlDataResult> points = points(item);
		// The first point has no predecessor, so its moving range is 0.
		assertEquals("0.0/2.0/1.0/2.0", points.get(0).getMovingRange() + "/" + points.get(1).getMovingRange() + "/"
				+ points.get(2).getMovingRange() + "/" + points.get(3).getMovingRange());
		// sigma = mR-bar / d2(2) = (5 / 3) / 1.128
		double sigma = 5.0 / 3 / 1.128;
		// Sigma ≈ 1.4775. Cpk takes the upper side, since 16 - 11.5 = 4.5 is nearer than 11.5 - 5
		// = 6.5.
		assertEquals(11 / (6 * sigma), points.get(3).getCp(), 1e-9);
		assertEquals((16 - 11.5) / (3 * sigma), points.get(3).getCpk(), 1e-9);

		settle(item, 1, 50, "OnePoint", "None");
		// 20 lies within 1..50 and is stored; 100 does not, so the series gains only 20.
		assertTrue(raw(item, null, x(20)).getIrs().get(0).isScreenLimitIn());
		assertFalse(raw(item, null, x(100)).getIrs().get(0).isScreenLimitIn());
		assertEquals(list(10, 12, 11, 13, 20), xs(points(item)));
	}

	/** P limits are set on each point from its own subgroup size; C limits are c-bar ± 3 √c-bar. */
	@Test
	public void collectRawAttributeCharts()
	{
		SPCControlSpecItemKey p = item(spec("T14-ATTR", "T14-DC-ATTR", 25), "DEFECTIVE", "P", "EVERYTIME", "P");
		// The points give proportions 5/100, 15/100 and 5/50, so p-bar = 25 / 250 = 0.10.
		raw(p, null, inspected(100, 0, 5));
		raw(p, null, inspected(100, 0, 15));
		raw(p, null, inspected(50, 0, 5));
		List<SPCControlDataResult> points = points(p);
		assertEquals(0.15, points.get(1).getProportionDefective(), 1e-9);
		// p-bar 0.10
		assertEquals(0.10, points.get(0).getCenterLine(), 1e-9);
		// p-bar(1 - p-bar) = 0.09, and each point's limits use its own size. The first point's
		// upper limit is 0.10 + 3√0.0009 = 0.19, and the third point's lower limit is 0.10 -
		// 3√0.0018 ≈ -0.0273, a negative value that the assertion accepts.
		assertEquals(0.10 + 3 * Math.sqrt(0.09 / 100), points.get(0).getUpperControlLimit(), 1e-9);
		assertEquals(0.10 - 3 * Math.sqrt(0.09 / 50), points.get(2).getLowerControlLimit(), 1e-9);

		SPCControlSpecItemKey c = item(spec("T14-ATTR-C", "T14-DC-ATTR", 25), "DEFECT", "C", "EVERYTIME", "C");
		for (long defects : new long[] { 2, 4, 6 })
			raw(c, null, inspected(1, defects, 0));
		// Defects 2, 4, 6 average 4, and 4 ± 3 × 2 gives 10 and -2; the negative lower limit is
		// kept as it is.
		assertLimits(chart(c, "C"), 4, 10, -2);
		assertEquals(6, points(c).get(2).getDefectCount());
	}

	/**
	 * The window keeps the spec's count of points; a point that breaks a rule is taken out with
	 * OnePoint, and the whole window with All.
	 */
	@Test
	public void windowAndOutOfControlRemoval()
	{
		// The spec keeps 3 points, so the fourth X pushes out the first.
		SPCControlSpecItemKey item = item(spec("T14-WINDOW", "T14-DC-WINDOW", 3), "THK", "XmR", "MANUAL", "X");
		for (double x : new double[] { 1, 2, 3, 4 })
			raw(item, null, x(x));
		assertEquals(list(2, 3, 4), xs(points(item)));

		// The limits are set by hand to 1..5 around 3 and WE1 is added before out-of-control
		// removal is switched to OnePoint.
		SPCControlSpecChart chart = chart(item, "X");
		chart.setCenterLine(3);
		chart.setUpperControlLimit(5);
		chart.setLowerControlLimit(1);
		charts().update(chart);
		charts().addSPCControlSpecRule(chart.getKey(), "WE1", new SPCControlSpecRule());
		settle(item, 0, 0, "None", "OnePoint");
		// 9 breaks WE1 and is removed by itself; the series left is 3, 4, so 2 has already left
		// the window.
		assertFalse(raw(item, null, x(9)).getIrs().get(0).getCrs().get(0).getCrrs().get(0).isRuleIn());
		assertEquals(list(3, 4), xs(points(item)));
		// 4.5 lies within 1..5 and stays.
		raw(item, null, x(4.5));
		assertEquals(list(3, 4, 4.5), xs(points(item)));

		settle(item, 0, 0, "None", "All");
		// 0 is below the lower limit 1, and All clears the whole window.
		raw(item, null, x(0));
		assertEquals(0, points(item).size());
	}

	/** resetData takes positions 2..3 out and closes the gap; a range that starts after its end takes nothing. */
	@Test
	public void resetRemovesRange()
	{
		SPCControlSpecItemKey item = item(spec("T14-RESET", "T14-DC-RESET", 25), "THK", "XmR", "MANUAL", "X");
		for (double x : new double[] { 1, 2, 3, 4, 5 })
			raw(item, null, x(x));
		// The reset is addressed by spec, item and the four reference fields.
		ResetDataInfo info = new ResetDataInfo();
		info.setSPCControlSpecName("T14-RESET");
		info.setItemName("THK");
		info.setReferencePOName("-");
		info.setReferencePOVersion("-");
		info.setReferenceMachineName("-");
		info.setReferenceMachineRecipeName("-");
		// Positions 2 and 3 hold X 2 and 3; after the reset, the point with X 5 moves from
		// position 5 to position 3.
		info.setFromPosition(2);
		info.setToPosition(3);
		results().resetData(info);
		List<SPCControlDataResult> points = points(item);
		assertEquals(list(1, 4, 5), xs(points));
		assertEquals(3, points.get(2).getPosition());

		// From 3 to 2 is an empty range, so all three points remain.
		info.setFromPosition(3);
		info.setToPosition(2);
		results().resetData(info);
		assertEquals(3, points(item).size());
	}

	/** A subgroup of negative values keeps its own maximum: -3, -2, -1 give max -1 and range 2. */
	@Test
	public void collectRawNegativeSubgroup()
	{
		SPCControlSpecItemKey item = item(spec("T14-NEG", "T14-DC-NEG", 25), "THK", "XbarR", "EVERYTIME", "Xbar", "R");
		// Max -1 and min -3 give range 2, so the maximum is taken from the values themselves, not
		// from a start of zero.
		raw(item, null, measurements(-3, -2, -1));
		SPCControlDataResult point = points(item).get(0);
		assertEquals("-1.0/2.0", point.getMax() + "/" + point.getRange());
	}
}
