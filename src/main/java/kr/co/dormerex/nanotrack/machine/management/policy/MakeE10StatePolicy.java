/*
 * Applies an E10 state change to a machine record. It defaults the event name, stamps it as the
 * last event, then either sets the E10 state directly or checks it with
 * AbstractMachinePolicy.makeMachineE10State.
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
import kr.co.dormerex.nanotrack.machine.management.info.MakeE10StateInfo;

import org.apache.commons.lang.StringUtils;

public class MakeE10StatePolicy extends AbstractMachinePolicy 
{
	public void makeE10State(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo) 
			throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal 
	{
		Machine  oldData 	= (Machine)  oData;
		Machine  newData 	= (Machine)  nData;
		MakeE10StateInfo info = (MakeE10StateInfo)  transitionInfo;
		
		// Null or empty names get the default, written back into the shared EventInfo.
		if (StringUtils.isEmpty(eventInfo.getEventName()))
			eventInfo.setEventName("makeE10State");
		
		newData.setLastEventName(eventInfo.getEventName());
		
		// Validated path: a rejected move throws InvalidStateTransitionSignal after the last event
		// name is already set, but before the E10 field changes.
		if ("N".equalsIgnoreCase(info.getValidateEventFlag()))
			newData.setE10State(info.getE10State());
		else
			makeMachineE10State(newData, info.getE10State());		
	}
}
