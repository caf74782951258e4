/*
 * Runs the simulator service, which works out control limits, capability indices, rule results and
 * CUSUM sums from data passed to it in memory. The helpers build two kinds of input: subgroup
 * summaries of four values (mean, range, sum, sum of squares), and single values that carry their
 * own limits of 7..13 around 10. A total row count over four result tables is taken before and
 * after the calls to show that none of them changed in size. The second test shows that TREND is
 * judged over each window of the series, not only the last one.
 */
package kr.co.dormerex.nanotrack.spccontrol;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSimulatorService;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CapabilityInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ControlDataInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ControlLimitInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CuSumResultInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ext.SPCControlRuleResult;

import org.junit.BeforeClass;
import org.junit.Test;

public class SPCControlSimulatorServiceTest
{
	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
	}

	private static SPCControlSimulatorService simulator()
	{
		return SPCControlServiceProxy.getSPCControlSimulatorService();
	}

	/** Subgroups of four values: 9 10 11 10, 10 11 12 11 and 8 9 10 9. */
	private static List<ControlDataInfo> subgroups()
	{
		// Each row holds mean, range, sum and sum of squares for the subgroup in the comment
		// above. For 9 10 11 10 that is mean 10, range 2, sum 40 and 81+100+121+100 = 402.
		// Together the three give the totals 120 and 1214 used below.
		double[][] groups = { { 10, 2, 40, 402 }, { 11, 2, 44, 486 }, { 9, 2, 36, 326 } };
		List<ControlDataInfo> data = new ArrayList<ControlDataInfo>();
		for (double[] group : groups)
		{
			ControlDataInfo info = new ControlDataInfo();
			info.setSubGroupSize(4);
			info.setResult1(group[0]);
			info.setResult2(group[1]);
			info.setSum(group[2]);
			info.setSquareSum(group[3]);
			data.add(info);
		}
		return data;
	}

	/** Single values with their own limits 7..13 around 10. */
	private static List<ControlDataInfo> values(double... xs)
	{
		List<ControlDataInfo> data = new ArrayList<ControlDataInfo>();
		for (int i = 0; i < xs.length; i++)
		{
			ControlDataInfo info = new ControlDataInfo();
			// Control ids start at 1, so the ids a rule reports are 1-based positions in xs. In
			// values(10, 14, 9, 6), 14 and 6 lie outside 7..13 and come back as [2, 4].
			info.setControlId(i + 1);
			info.setResult1(xs[i]);
			info.setCenterLine(10);
			info.setUpperControlLimit(13);
			info.setLowerControlLimit(7);
			data.add(info);
		}
		return data;
	}

	private static int stored()
	{
		int rows = 0;
		// The tables are counted whole, not per spec, so the check compares totals across all four
		// tables.
		for (String table : new String[] { "SPCControlDataResult", "SPCControlDataCumulativeResult", "SPCControlDataRuleOut", "SPCControlDataCapability" })
			rows += GenericServiceProxy.getSqlMesTemplate().queryForList("SELECT * FROM " + table).size();
		return rows;
	}

	/** Limits, capability, rule results and CUSUM come from the data given, and nothing is stored. */
	@Test
	public void simulateWithoutWriting()
	{
		int before = stored();

		// Center 10 and mean range 2 with the n = 4 factors 0.729 and 2.282 give an Xbar upper
		// limit of 11.458 and an R upper limit of 4.564.
		ControlLimitInfo limits = simulator().controlLimitCalculate("XbarR", subgroups()).get(0);
		assertEquals(10 + 0.729 * 2, limits.getUpperControlLimit1(), 1e-9);
		assertEquals(2.282 * 2, limits.getUpperControlLimit2(), 1e-9);

		// within: 2 / d2(4); overall: 12 values, sum 120, sum of squares 1214; spec 5..16, target 11
		CapabilityInfo capability = simulator().capabilityCalculate("Both", 11, 16, 5, "XbarR", subgroups());
		double within = 2 / 2.059;
		double overall = Math.sqrt((12 * 1214 - 120 * 120) / (12.0 * 11));
		assertEquals(within, capability.getSigmaForCp(), 1e-9);
		assertEquals(overall, capability.getSigmaForPp(), 1e-9);
		assertEquals(11 / (6 * within), capability.getCp(), 1e-9);
		assertEquals(5 / (3 * within), capability.getCpk(), 1e-9);
		assertEquals(11 / (6 * Math.sqrt(within * within + 1)), capability.getCpm(), 1e-9);
		assertEquals(11 / (6 * overall), capability.getPp(), 1e-9);
		assertEquals(5 / (3 * overall), capability.getPpk(), 1e-9);

		List<SPCControlRuleResult> rules = simulator().ruleSimulate("X", "Both", 10, 16, 5, 0, 0, Arrays.asList("WE1", "WE2"),
				values(10, 14, 9, 6));
		assertEquals("WE1/false/[2, 4]", rules.get(0).getSPCControlRuleName() + "/" + rules.get(0).isRuleIn() + "/"
				+ rules.get(0).getRuleOutControlIds());
		assertEquals("WE2/true", rules.get(1).getSPCControlRuleName() + "/" + rules.get(1).isRuleIn());

		// sigma of 10 12 11 13 is sqrt(5/3), k half of it; the upper sum grows by x - 10 - k
		List<CuSumResultInfo> cusum = simulator().cuSumCalculate("XmR", 10, values(10, 12, 11, 13));
		double sigma = Math.sqrt(5.0 / 3);
		assertEquals(4 * sigma, cusum.get(0).getH(), 1e-9);
		assertEquals(0, cusum.get(0).getUpperCuSum(), 1e-9);
		assertEquals(2 - sigma / 2 + 1 - sigma / 2 + 3 - sigma / 2, cusum.get(3).getUpperCuSum(), 1e-9);
		assertEquals("3/0", cusum.get(3).getUpperN() + "/" + cusum.get(3).getLowerN());

		assertEquals(before, stored());
	}

	/** TREND is checked in every window: seven rising points before a last lower one go out. */
	@Test
	public void simulateTrendInEarlierWindow()
	{
		// The series ends on 3 after seven rising points, so the last window is not a trend. The
		// rule still goes out, naming ids 1..7.
		List<SPCControlRuleResult> rules = simulator().ruleSimulate("X", "Both", 10, 16, 5, 0, 0, Arrays.asList("TREND"),
				values(1, 2, 3, 4, 5, 6, 7, 3));
		assertEquals("TREND/false/[1, 2, 3, 4, 5, 6, 7]", rules.get(0).getSPCControlRuleName() + "/" + rules.get(0).isRuleIn() + "/"
				+ rules.get(0).getRuleOutControlIds());
	}
}
