/*
 * Detaches a lot from its process group. It checks the old lot's state and that the old lot
 * belongs to a group, then clears the group name on the new lot.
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeassignProcessGroupPolicy extends AbstractLotPolicy
{
	private static Log log = LogFactory.getLog(DeassignProcessGroupPolicy.class);
	
	public void deassignProcessGroup(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		
		// This overload of executeValidation also receives this policy's class name. Both checks
		// read the old lot, so a lot with no group fails at NotYetAssignedToProcessGroup before
		// anything is changed.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtLotState", oldLotData.getKey(), new Object[] {oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState()});
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "NotYetAssignedToProcessGroup", oldLotData.getKey(), new Object[] {oldLotData.getProcessGroupName()});
		
		// Only the new lot is changed; the group name is cleared by setting it to an empty string,
		// not null.
		newLotData.setProcessGroupName("");
	}
}
