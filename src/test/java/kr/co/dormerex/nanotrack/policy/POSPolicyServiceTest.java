/*
 * JUnit tests that insert one Action policy row for a fixed factory, spec, flow and operation,
 * then look it up from a lot-like object. makeConditionInfo turns the LotRow into conditions, one
 * more condition limits actionType to System, and allPoliciesByPolicy searches the Action policy
 * with them. A match returns the row's columns by name; no match raises NotFoundSignal.
 */
package kr.co.dormerex.nanotrack.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.policy.management.data.PolicyDataList;
import kr.co.dormerex.nanotrack.policy.management.info.ConditionInfo;

import org.junit.BeforeClass;
import org.junit.Test;

public class POSPolicyServiceTest
{
	/** A lot's position, as the lot and product rows carry it. */
	public static class LotRow implements DataInfo<KeyInfo>
	{
		/**
		 * These defaults match the row inserted in start, so an unchanged LotRow finds that row.
		 */
		String factoryName = "I7-FAB", productSpecName = "I7-SPEC", productSpecVersion = "1";
		String processFlowName = "I7-FLOW", processFlowVersion = "1";
		String processOperationName = "I7-OP1", processOperationVersion = "1";

		public KeyInfo getKey()
		{
			// No key is carried; the class only holds the position fields.
			return null;
		}

		public void setKey(KeyInfo key)
		{
		}
	}

	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
		// The ten values line up with the column list; actionType is System so the row meets the
		// extra condition added in actions.
		GenericServiceProxy.getSqlMesTemplate().update("INSERT INTO ActionPOLICY (factoryName, productSpecName, productSpecVersion, processFlowName, processFlowVersion,"
				+ " processOperationName, processOperationVersion, actionName, actionType, attribute1) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { "I7-FAB", "I7-SPEC", "1", "I7-FLOW", "1", "I7-OP1", "1", "ship", "System", "I7-FAB2" });
	}

	private static PolicyDataList actions(LotRow lot)
	{
		List<ConditionInfo> conditions = PolicyServiceProxy.getPosPolicyUtil().makeConditionInfo(lot);
		// The list from makeConditionInfo must accept add, because the actionType condition is
		// appended to it.
		conditions.add(new ConditionInfo("actionType", "String", "System"));
		return PolicyServiceProxy.getPOSPolicyService().allPoliciesByPolicy("Action", conditions);
	}

	/** The Action policy defined for a lot's operation is found from the lot. */
	@Test
	public void actionFoundForLot()
	{
		PolicyDataList found = actions(new LotRow());
		assertEquals(1, found.getPolicyD().size());
		// getValues().get(0) is the first matching row, read as a map by column name.
		assertEquals("ship", found.getPolicyD().get(0).getValues().get(0).get("actionName"));
		assertEquals("I7-FAB2", found.getPolicyD().get(0).getValues().get(0).get("attribute1"));
	}

	/** At an operation with no policy rows the lookup ends in NotFoundSignal, which callers catch. */
	@Test
	public void otherOperationHasNone()
	{
		LotRow lot = new LotRow();
		// Only the operation name differs from the inserted row, so nothing matches.
		lot.processOperationName = "I7-OP2";
		try
		{
			actions(lot);
			fail("no action at I7-OP2");
		}
		catch (NotFoundSignal expected)
		{
		}
	}
}
