/*
 * Applies a communication state change to a machine record. It fills in a default event name,
 * stamps it as the new record's last event, then either assigns the requested state directly or
 * routes it through AbstractMachinePolicy.makeCommunicationState. The validation flag on the info
 * chooses between the two.
 */
package kr.co.dormerex.nanotrack.machine.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.machine.management.data.Machine;
import kr.co.dormerex.nanotrack.machine.management.info.MakeCommunicationStateInfo;

import org.apache.commons.lang.StringUtils;

public class MakeCommunicationStatePolicy extends AbstractMachinePolicy 
{
	public void makeCommunicationState(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo) 
			throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal 
	{
		Machine  oldData 	= (Machine)  oData;
		Machine  newData 	= (Machine)  nData;
		MakeCommunicationStateInfo info = (MakeCommunicationStateInfo)  transitionInfo;
		
		// Covers both null and empty names; the EventInfo object itself is changed, so later steps
		// see the default as well.
		if (StringUtils.isEmpty(eventInfo.getEventName()))
			eventInfo.setEventName("makeCommunicationState");
		
		newData.setLastEventName(eventInfo.getEventName());
		
		// "N".equalsIgnoreCase(null) is false, so a missing flag takes the validated path; with
		// "N" any string is stored, even one the state machine would reject.
		if ("N".equalsIgnoreCase(info.getValidateEventFlag()))
			newData.setCommunicationState(info.getCommunicationState());
		else
			makeCommunicationState(newData, info.getCommunicationState());		
	}
}
