/*
 * Exercises the durable service through its proxy against the shared Spring context started once
 * for the class. Each test inserts durables in a chosen state through a helper, runs state and
 * use-count jobs on them, then reads the stored row and its history back. Refusals are checked by
 * error key with expectRefused, followed by checks that the stored row kept its inserted values.
 * Each test uses its own durable names, so the rows do not collide in the shared database.
 */
package kr.co.dormerex.nanotrack.durable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.durable.management.DurableHistoryService;
import kr.co.dormerex.nanotrack.durable.management.data.Durable;
import kr.co.dormerex.nanotrack.durable.management.data.DurableHistory;
import kr.co.dormerex.nanotrack.durable.management.data.DurableKey;
import kr.co.dormerex.nanotrack.durable.management.info.IncrementTimeUsedInfo;
import kr.co.dormerex.nanotrack.durable.management.info.MakeInUseInfo;
import kr.co.dormerex.nanotrack.durable.management.info.MakeNotInUseInfo;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;

import org.junit.BeforeClass;
import org.junit.Test;

public class DurableServiceTest
{
	@BeforeClass
	public static void start()
	{
		// ProgramContext.start builds a context only when none is active, so other test classes in
		// the same run reuse the one already started.
		ProgramContext.start();
	}

	/**
	 * Inserts a new durable with the given name and state and returns its key. The key object is
	 * set explicitly before its name is filled in.
	 */
	static DurableKey durable(String name, String state)
	{
		Durable durable = new Durable();
		durable.setKey(new DurableKey());
		durable.getKey().setDurableName(name);
		durable.setDurableState(state);
		DurableServiceProxy.getDurableService().insert(durable);
		return durable.getKey();
	}

	/**
	 * Passes only when the call throws a FrameworkErrorSignal whose key equals exceptionKey. fail
	 * throws an AssertionError, which the catch does not take, so a call that returns normally
	 * fails the test; any other exception propagates.
	 */
	private static void expectRefused(String exceptionKey, Runnable call)
	{
		try
		{
			call.run();
			fail("refused with " + exceptionKey);
		}
		catch (FrameworkErrorSignal e)
		{
			assertEquals(exceptionKey, e.getKey());
		}
	}

	/** A carrier goes InUse, stays InUse for a second lot, is released; a tool counts its uses. */
	@Test
	public void carrierInUseAndToolUses()
	{
		DurableKey carrier = durable("I7-CST1", "Available");
		MakeInUseInfo inUse = new MakeInUseInfo();
		inUse.setConsumerLotName("I7-LOT1");
		// The first makeInUse records the consumer lot I7-LOT1. The second, with an empty info,
		// shows that an InUse carrier accepts another makeInUse and stays InUse.
		assertEquals("InUse", DurableServiceProxy.getDurableService().makeInUse(carrier, new EventInfo(), inUse).getDurableState());
		assertEquals("InUse", DurableServiceProxy.getDurableService().makeInUse(carrier, new EventInfo(), new MakeInUseInfo()).getDurableState());
		DurableServiceProxy.getDurableService().makeNotInUse(carrier, new EventInfo(), new MakeNotInUseInfo());
		Durable stored = DurableServiceProxy.getDurableService().selectByKey(carrier);
		assertEquals("Available", stored.getDurableState());
		assertEquals("MakeNotInUse", stored.getLastEventName());

		DurableKey tool = durable("I7-TOOL1", "InUse");
		IncrementTimeUsedInfo use = new IncrementTimeUsedInfo();
		use.setTimeUsed(1);
		use.setConsumerProductName("I7-P1");
		DurableServiceProxy.getDurableService().incrementTimeUsed(tool, new EventInfo(), use);
		// The tool starts with 0 uses, and each increment adds 1, so the second call returns 2.0.
		assertEquals(2.0, DurableServiceProxy.getDurableService().incrementTimeUsed(tool, new EventInfo(), use).getTimeUsed(), 0);

		DurableHistoryService historyService = (DurableHistoryService) BundleUtil.getBundleServiceClass(DurableHistoryService.class);
		List<DurableHistory> history = historyService.select("WHERE durableName = ? ORDER BY timeKey", new Object[] { "I7-CST1" });
		// The carrier has three history rows: two makeInUse and one makeNotInUse. Ordered by time
		// key, index 0 is the first makeInUse, the one that carried I7-LOT1.
		assertEquals(3, history.size());
		assertEquals("I7-LOT1", history.get(0).getConsumerLotName());
		assertEquals("InUse", history.get(0).getDurableState());
		// Both increments carried I7-P1, so index 1 shows it whichever order the unordered select
		// returns.
		assertEquals("I7-P1", historyService.select("WHERE durableName = ?", new Object[] { "I7-TOOL1" }).get(1).getConsumerProductName());
	}

	/** Releasing an unused carrier, using a scrapped tool and adding no use are refused; nothing changes. */
	@Test
	public void refusedOperationsChangeNothing()
	{
		final DurableKey carrier = durable("I7-CST2", "Available");
		expectRefused("CanNotDoAtDurableStateException", new Runnable()
		{
			public void run()
			{
				DurableServiceProxy.getDurableService().makeNotInUse(carrier, new EventInfo(), new MakeNotInUseInfo());
			}
		});
		final DurableKey scrapped = durable("I7-TOOL2", "Scrapped");
		expectRefused("CanNotDoAtDurableStateException", new Runnable()
		{
			public void run()
			{
				IncrementTimeUsedInfo use = new IncrementTimeUsedInfo();
				use.setTimeUsed(1);
				DurableServiceProxy.getDurableService().incrementTimeUsed(scrapped, new EventInfo(), use);
			}
		});
		// The info's use count is never set, and the test expects OutOfRangeException for it.
		expectRefused("OutOfRangeException", new Runnable()
		{
			public void run()
			{
				DurableServiceProxy.getDurableService().incrementTimeUsed(carrier, new EventInfo(), new IncrementTimeUsedInfo());
			}
		});
		// After the three refusals the carrier still holds its inserted state, a use count of 0
		// and no last event name, so no refused job wrote anything.
		Durable stored = DurableServiceProxy.getDurableService().selectByKey(carrier);
		assertEquals("Available", stored.getDurableState());
		assertEquals(0.0, stored.getTimeUsed(), 0);
		assertEquals(null, stored.getLastEventName());
	}
}
