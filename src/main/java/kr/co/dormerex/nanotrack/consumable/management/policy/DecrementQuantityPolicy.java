/*
 * Carries the consumable side of a quantity decrement. decrementQuantity validates the state and
 * amount, then writes the new quantity onto the new Consumable. addHistory records the event as a
 * ConsumableHistory row. Both receive the old and new rows, the EventInfo and the transition info.
 */
package kr.co.dormerex.nanotrack.consumable.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.consumable.management.ConsumableHistoryService;
import kr.co.dormerex.nanotrack.consumable.management.data.Consumable;
import kr.co.dormerex.nanotrack.consumable.management.data.ConsumableHistory;
import kr.co.dormerex.nanotrack.consumable.management.info.DecrementQuantityInfo;
import kr.co.dormerex.nanotrack.consumable.management.policy.util.ConsumableHistoryDataAdaptor;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;

/**
 * Declares no fields, so each call works only on the arguments it is given.
 */
public class DecrementQuantityPolicy extends CommonPolicy {

	/**
	 * Takes the info's quantity from an Available consumable; what is left may not fall below 0.
	 */
	public void decrementQuantity(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws FrameworkErrorSignal {
		// Unchecked casts: passing any other DataInfo or TransitionInfo type throws
		// ClassCastException here.
		Consumable oldConsumable = (Consumable) oldData;
		Consumable newConsumable = (Consumable) newData;
		DecrementQuantityInfo info = (DecrementQuantityInfo) transitionInfo;

		// The state rule is checked against the old row, before anything changes.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtConsumableState",
				newConsumable.getKey(), new Object[] {oldConsumable.getConsumableState()});
		// The requested amount is validated before it is subtracted.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ConsumableQuantityOutOfRange",
				newConsumable.getKey(), new Object[] {info.getQuantity()});

		// Example: an old quantity of 10.0 and an info quantity of 2.5 give a new quantity of 7.5,
		// while the old row keeps 10.0.
		newConsumable.setQuantity(oldConsumable.getQuantity() - info.getQuantity());

		// Runs after the write, on the value already set on newConsumable; for example, 1.0 minus
		// 3.0 passes -2.0 to this rule.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CurrentConsumableQuantityOutOfRange",
				newConsumable.getKey(), new Object[] {newConsumable.getQuantity()});
	}

	/**
	 * The history row also records the consumer the transition names: lot, product, time key and
	 * operation.
	 */
	@Override
	public DataInfo addHistory(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal,
		DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {

		// A fresh history row; setHV fills it from the old and new consumables before the consumer
		// fields are added.
		ConsumableHistory consumableHistory = new ConsumableHistory();
		((ConsumableHistoryDataAdaptor) BundleUtil.getBundleServiceClass(ConsumableHistoryDataAdaptor.class)).setHV((Consumable) oldData, (Consumable) newData, consumableHistory);

		// Copies the five consumer fields by name from the transition info onto the history row.
		for(String fieldName : new String[] {"consumerLotName", "consumerProductName", "consumerTimeKey", "consumerPOName", "consumerPOVersion"})
			ObjectUtil.copyField4HistoryAdaptor(transitionInfo, fieldName, consumableHistory, fieldName);

		((ConsumableHistoryService) BundleUtil.getBundleServiceClass(ConsumableHistoryService.class)).insert(consumableHistory);
		// The history row that was just inserted is returned to the caller.
		return consumableHistory;
	}
}
