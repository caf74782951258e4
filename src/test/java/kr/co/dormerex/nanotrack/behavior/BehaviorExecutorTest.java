/*
 * Tests the behavior executor on Durable: it runs the policies listed for an object type and
 * operation against an old object and a new copy, or signals when the operation has none. The
 * program is started once for the class.
 */
package kr.co.dormerex.nanotrack.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.durable.DurableServiceProxy;
import kr.co.dormerex.nanotrack.durable.management.data.Durable;
import kr.co.dormerex.nanotrack.durable.management.data.DurableKey;
import kr.co.dormerex.nanotrack.durable.management.info.MakeInUseInfo;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;

import org.junit.BeforeClass;
import org.junit.Test;

public class BehaviorExecutorTest
{
	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
	}

	/** The Durable makeInUse policies run on the caller's copy; the stored row is left to the caller. */
	@Test
	public void runsPoliciesOnCallersData()
	{
		Durable durable = new Durable();
		durable.setKey(new DurableKey());
		durable.getKey().setDurableName("I7-CST3");
		durable.setDurableState("Available");
		DurableServiceProxy.getDurableService().insert(durable);

		// Set on the old object before copying, so both copies carry the same time key.
		durable.setLastEventTimeKey(TimeUtils.getCurrentEventTimeKey());
		// The executor gets the old object and a separate copy; the policies change the copy.
		Durable newDurable = (Durable) ObjectUtil.copyTo(durable);
		BehaviorServiceProxy.getBehaviorExecutor().executeBehavior(durable, newDurable, new EventInfo(), new MakeInUseInfo(), "Durable", "makeInUse");

		assertEquals("InUse", newDurable.getDurableState());
		// The stored row still reads Available, because executeBehavior does not write the changed
		// copy back.
		assertEquals("Available", DurableServiceProxy.getDurableService().selectByKey(durable.getKey()).getDurableState());
		assertEquals(1, GenericServiceProxy.getSqlMesTemplate().queryForInt("SELECT COUNT(*) FROM DurableHistory WHERE durableName = ?", "I7-CST3"));
	}

	/** An operation with no policy list is refused. */
	@Test
	public void undefinedOperationIsRefused()
	{
		try
		{
			// Durable has no policy list for repair, so the error signal's key names the missing
			// definition.
			BehaviorServiceProxy.getBehaviorExecutor().executeBehavior(new Durable(), new Durable(), new EventInfo(), new MakeInUseInfo(), "Durable", "repair");
			fail("Durable.repair has no policies");
		}
		catch (FrameworkErrorSignal e)
		{
			assertEquals("NotDefineObjectBehaviorPolicyException", e.getKey());
		}
	}
}
