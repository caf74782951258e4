/*
 * Adds one validation rule for the lot operation MakeReleased to ObjectBehaviorValidation and
 * reloads the map. The executor is then run with a machine key and a quantity. The checks expect
 * three things: the rule name to match without regard to case, a quantity above the constant
 * Max_MaterialQuantity to be refused with OutOfRangeException, and a policy with no registered
 * rule to be skipped silently.
 */
package kr.co.dormerex.nanotrack.generic.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.object.POSMachineKey;

import org.junit.BeforeClass;
import org.junit.Test;

/** A rule runs only where ObjectBehaviorValidation names it, and rejects bad input. */
public class CommonValidateExecutorTest
{
	/**
	 * The policy class name passed to the executor; the registered row names the operation
	 * MakeReleased, which this policy is expected to resolve to.
	 */
	private static final String POLICY = "kr.co.dormerex.nanotrack.lot.management.policy.MakeReleasedPolicy";

	@BeforeClass
	public static void registerRule()
	{
		ProgramContext.start();
		GenericServiceProxy.getSqlMesTemplate().update(
				"INSERT INTO ObjectBehaviorValidation (behaviorName, typeName, operationName, validationName) VALUES (?, ?, ?, ?)",
				new Object[] { "nanoTrack", "lot", "MakeReleased", "MaterialQuantityOutOfRange" });
		// The map was loaded at start, before this row existed, so it must be reloaded for the
		// rule to be seen.
		GenericServiceProxy.getObjectBehaviorValidationMap().load();
	}

	@Test
	public void registeredRuleRejectsValueOutOfRange()
	{
		CommonValidateExecutor executor = GenericServiceProxy.getCommonValidateExecutor();
		POSMachineKey key = new POSMachineKey();
		key.setMachineName("M1");
		// 10 is within the limit of 1000 and passes without a signal.
		executor.executeValidation("nanoTrack", POLICY, "MaterialQuantityOutOfRange", key, 10L);
		try
		{
			// The lower-case rule name still finds the rule, and 5000 exceeds the limit of 1000.
			executor.executeValidation("nanoTrack", POLICY, "materialquantityoutofrange", key, 5000L);
			fail("5000 is above Max_MaterialQuantity");
		}
		catch (FrameworkErrorSignal e)
		{
			assertEquals("OutOfRangeException", e.getKey());
			assertTrue(e.getMessage(), e.getMessage().contains("Out of range [conditionId=null, machineName=M1, MaterialQuantity"));
		}
	}

	@Test
	public void unregisteredRuleIsSkipped()
	{
		CommonValidateExecutor executor = GenericServiceProxy.getCommonValidateExecutor();
		executor.executeValidation("nanoTrack", "kr.co.dormerex.nanotrack.lot.management.policy.MakeShippedPolicy",
				"MaterialQuantityOutOfRange", new POSMachineKey(), 5000L);
		// Even with an empty behavior name the rule reports as defined for this policy.
		assertTrue(executor.isDefined("", POLICY, "MaterialQuantityOutOfRange"));
		assertFalse(executor.isDefined("nanoTrack", POLICY, "CarrierNotFound"));
	}
}
