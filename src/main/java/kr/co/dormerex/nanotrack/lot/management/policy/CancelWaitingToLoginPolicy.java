/*
 * Runs the CanNotDoAtLotState validation on the lot's three current states, then sets the new
 * lot's state to the LoggedOut constant.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;

/**
 * Takes a lot out of the line for a machine: from WaitingToLogin back to LoggedOut.
 */
public class CancelWaitingToLoginPolicy extends AbstractLotPolicy {

	public void cancelWaitingToLogin(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		// Both arguments must be Lot instances; anything else throws ClassCastException here,
		// before any check runs.
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;

		// The states checked are those of oldLotData, the lot before this transition.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtLotState", newLotData.getKey(),
				new Object[] { oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState() });

		// Reached only if executeValidation returns normally, so a failed check leaves the state
		// as it was.
		makeLotState(oldLotData, newLotData, getConstantMap().Lot_LoggedOut);
	}
}
