/*
 * Tests decrementQuantity of the consumable service on a program context started once for the
 * class. Each test inserts its own consumable under a distinct name, then decrements it through
 * the service and checks the returned quantity, the history row written and the stored quantity
 * after a refused call. Refusals are recognised by the key of the FrameworkErrorSignal thrown.
 */
package kr.co.dormerex.nanotrack.consumable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.consumable.management.ConsumableHistoryService;
import kr.co.dormerex.nanotrack.consumable.management.data.Consumable;
import kr.co.dormerex.nanotrack.consumable.management.data.ConsumableHistory;
import kr.co.dormerex.nanotrack.consumable.management.data.ConsumableKey;
import kr.co.dormerex.nanotrack.consumable.management.info.DecrementQuantityInfo;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;

import org.junit.BeforeClass;
import org.junit.Test;

public class ConsumableServiceTest
{
	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
	}

	private static ConsumableKey consumable(String name, String state, double quantity)
	{
		Consumable consumable = new Consumable();
		consumable.setKey(new ConsumableKey());
		consumable.getKey().setConsumableName(name);
		consumable.setConsumableState(state);
		consumable.setQuantity(quantity);
		// The key set before insert is returned so later calls address the stored row.
		ConsumableServiceProxy.getConsumableService().insert(consumable);
		return consumable.getKey();
	}

	private static DecrementQuantityInfo take(double quantity)
	{
		DecrementQuantityInfo info = new DecrementQuantityInfo();
		info.setQuantity(quantity);
		// The consumer lot and operation are fixed so the history assertions can match them.
		info.setConsumerLotName("I7-LOT2");
		info.setConsumerPOName("I7-OP");
		return info;
	}

	private static void expectRefused(ConsumableKey key, double quantity, String exceptionKey)
	{
		try
		{
			ConsumableServiceProxy.getConsumableService().decrementQuantity(key, new EventInfo(), take(quantity));
			// Reached only if the decrement returns normally; the catch below checks which refusal
			// was raised.
			fail("refused with " + exceptionKey);
		}
		catch (FrameworkErrorSignal e)
		{
			assertEquals(exceptionKey, e.getKey());
		}
	}

	/** The quantity goes down by what a lot consumes, with its history; never below 0. */
	@Test
	public void decrementQuantity()
	{
		ConsumableKey glue = consumable("I7-GLUE", "Available", 10);
		// 10 taken 3 leaves 7.
		assertEquals(7.0, ConsumableServiceProxy.getConsumableService().decrementQuantity(glue, new EventInfo(), take(3)).getQuantity(), 0);
		ConsumableHistory history = ((ConsumableHistoryService) BundleUtil.getBundleServiceClass(ConsumableHistoryService.class))
				.select("WHERE consumableName = ?", new Object[] { "I7-GLUE" }).get(0);
		// History stores the quantity after the decrement, 7, not the 3 taken.
		assertEquals(7.0, history.getQuantity(), 0);
		assertEquals("I7-LOT2", history.getConsumerLotName());
		assertEquals("I7-OP", history.getConsumerPOName());
		assertEquals("DecrementQuantity", history.getEventName());

		// Taking 8 from 7 would leave -1, so it is refused and the stored quantity stays 7.
		expectRefused(glue, 8, "OutOfRangeException");
		assertEquals(7.0, ConsumableServiceProxy.getConsumableService().selectByKey(glue).getQuantity(), 0);
	}

	/** Only an Available consumable can be taken from. */
	@Test
	public void notAvailableIsRefused()
	{
		ConsumableKey empty = consumable("I7-GLUE2", "NotAvailable", 10);
		// 10 covers the 1 asked for, so only the NotAvailable state can cause the refusal.
		expectRefused(empty, 1, "CanNotDoAtConsumableStateException");
		assertEquals(10.0, ConsumableServiceProxy.getConsumableService().selectByKey(empty).getQuantity(), 0);
	}
}
