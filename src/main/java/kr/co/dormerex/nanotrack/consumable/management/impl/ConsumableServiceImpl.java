/*
 * Implements ConsumableService by inheriting the common operations from CommonServiceDAO and
 * routing decrementQuantity to the inherited doWork.
 */
package kr.co.dormerex.nanotrack.consumable.management.impl;

import kr.co.dormerex.nanotrack.consumable.management.ConsumableService;
import kr.co.dormerex.nanotrack.consumable.management.data.Consumable;
import kr.co.dormerex.nanotrack.consumable.management.data.ConsumableKey;
import kr.co.dormerex.nanotrack.consumable.management.info.DecrementQuantityInfo;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;

public class ConsumableServiceImpl extends CommonServiceDAO<ConsumableKey, Consumable> implements ConsumableService {

	@Override
	public Consumable decrementQuantity(ConsumableKey dataKey, EventInfo eventInfo, DecrementQuantityInfo decrementQuantityInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		// doWork receives the operation name as a string, and its result is cast to Consumable.
		// With a Consumable as newData, BehaviorExecutor derives the policy bean name
		// kr.co.dormerex.nanotrack.consumable.management.policy.DecrementQuantityPolicy from this
		// string, so renaming it would break that lookup.
		return (Consumable) doWork(dataKey, eventInfo, decrementQuantityInfo, "decrementQuantity");
	}
}
