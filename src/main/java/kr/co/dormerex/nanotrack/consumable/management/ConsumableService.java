/*
 * Adds one operation, decrementQuantity, to the common service contract for Consumable rows keyed
 * by ConsumableKey.
 */
package kr.co.dormerex.nanotrack.consumable.management;

import kr.co.dormerex.nanotrack.consumable.management.data.Consumable;
import kr.co.dormerex.nanotrack.consumable.management.data.ConsumableKey;
import kr.co.dormerex.nanotrack.consumable.management.info.DecrementQuantityInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;

/**
 * Consumables that lots and products use up.
 */
public interface ConsumableService extends CommonService<ConsumableKey, Consumable> {

	/**
	 * Takes the key of the consumable, the event details, and the amount with its consumer data,
	 * and returns the resulting Consumable; the declared signals cover a missing row, a duplicate
	 * name and framework errors.
	 */
	public Consumable decrementQuantity(ConsumableKey dataKey, EventInfo eventInfo, DecrementQuantityInfo decrementQuantityInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
}
