/*
 * Moves a lot to WaitingToLogin after checking its state, its area and, when given, its machine
 * and recipe, then records area, machine and recipe on the new lot.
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
import kr.co.dormerex.nanotrack.lot.management.info.MakeWaitingToLoginInfo;

import org.apache.commons.lang.StringUtils;

/**
 * Puts a logged-out lot in line for a machine: WaitingToLogin with the area, machine and recipe it
 * waits for.
 */
public class MakeWaitingToLoginPolicy extends AbstractLotPolicy {

	/**
	 * The area falls back to the machine's area, as at log-in.
	 */
	public void makeWaitingToLogin(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		MakeWaitingToLoginInfo makeWaitingToLoginInfo = (MakeWaitingToLoginInfo) transitionInfo;

		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtLotState", newLotData.getKey(),
				new Object[] { oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState() });
		// Unlike the machine checks, this runs even when the area is blank.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AreaNotFound", newLotData.getKey(),
				new Object[] { makeWaitingToLoginInfo.getAreaName() });
		// The recipe is checked only inside this branch, because it is looked up against the named
		// machine; a recipe without a machine is not checked.
		if (StringUtils.isNotEmpty(makeWaitingToLoginInfo.getMachineName())) {
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "MachineNotFound", newLotData.getKey(),
					new Object[] { makeWaitingToLoginInfo.getMachineName() });
			if (StringUtils.isNotEmpty(makeWaitingToLoginInfo.getMachineRecipeName()))
				executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "MachineRecipeNotFound", newLotData.getKey(),
						new Object[] { makeWaitingToLoginInfo.getMachineName(), makeWaitingToLoginInfo.getMachineRecipeName() });
		}

		// The state changes only after all checks pass.
		makeLotState(oldLotData, newLotData, getConstantMap().Lot_WaitingToLogin);

		newLotData.setAreaName(makeWaitingToLoginInfo.getAreaName());
		// When both area and machine are blank, the lot's area ends up blank.
		if (StringUtils.isEmpty(makeWaitingToLoginInfo.getAreaName()) && StringUtils.isNotEmpty(makeWaitingToLoginInfo.getMachineName()))
			newLotData.setAreaName(getAreaName(makeWaitingToLoginInfo.getMachineName()));
		// Machine and recipe are copied as given, blank included, replacing whatever the lot held
		// before.
		newLotData.setMachineName(makeWaitingToLoginInfo.getMachineName());
		newLotData.setMachineRecipeName(makeWaitingToLoginInfo.getMachineRecipeName());
	}
}
