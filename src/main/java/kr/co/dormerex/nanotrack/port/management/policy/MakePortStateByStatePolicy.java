/*
 * Moves a port to a named port state and derives its resource state, E10 state and port event name
 * from the port's state model. The PortSpec is read by the port's machine and port names, and its
 * state model name drives a lookup in the common policy util. Both branches throw
 * InvalidStateTransitionSignal when the lookup returns null. At that point only the last event
 * name has changed.
 */
package kr.co.dormerex.nanotrack.port.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;
import kr.co.dormerex.nanotrack.port.PortServiceProxy;
import kr.co.dormerex.nanotrack.port.management.data.Port;
import kr.co.dormerex.nanotrack.port.management.data.PortSpec;
import kr.co.dormerex.nanotrack.port.management.data.PortSpecKey;
import kr.co.dormerex.nanotrack.port.management.info.MakePortStateByStateInfo;

import org.apache.commons.lang.StringUtils;

public class MakePortStateByStatePolicy extends CommonPolicy {
	
	public void makePortStateByState(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo)
	{
		Port oldData = (Port) oData;
		Port newData = (Port) nData;
		MakePortStateByStateInfo info = (MakePortStateByStateInfo) transitionInfo;
		
		if(StringUtils.isEmpty(eventInfo.getEventName()))
			eventInfo.setEventName("makePortStateByState");
		
		// Written before any lookup, so it persists on newData even when the transition is
		// rejected.
		newData.setLastEventName(eventInfo.getEventName());
		
		String[] portInfo = null;
		
		// Get PortSpec
		PortSpecKey portSpecKey = new PortSpecKey();
		portSpecKey.setMachineName(newData.getKey().getMachineName());
		portSpecKey.setPortName(newData.getKey().getPortName());

		PortSpec portSpecData = (PortSpec) PortServiceProxy.getPortSpecService().selectByKey(portSpecKey);
		
		if("N".equalsIgnoreCase(info.getValidateEventFlag()))
		{
			// The unvalidated lookup needs only the target state; its array holds the resource
			// state at index 0 and the E10 state at index 1.
			portInfo = GenericServiceProxy.getCommonPolicyUtil().getMachineStateByStateWithoutEvent(portSpecData.getPortStateModelName(), info.getPortStateName());
			
			if(portInfo == null)
				throw new InvalidStateTransitionSignal(newData.getKey().getPortName(), newData.getPortStateName(), info.getPortStateName());
			
			newData.setPortStateName(info.getPortStateName());
			// No event drove this move, so the port event name is cleared to an empty string.
			newData.setPortEventName("");
			newData.setResourceState(portInfo[0]);
			newData.setE10State(portInfo[1]);
		}
		else
		{
			// The validated lookup takes the current and target states and returns the event name
			// at 0, the resource state at 1 and the E10 state at 2, one slot more than the other
			// branch.
			portInfo = GenericServiceProxy.getCommonPolicyUtil().getMachineStateByState(portSpecData.getPortStateModelName(), newData.getPortStateName(), info.getPortStateName());
			
			if(portInfo == null)
				throw new InvalidStateTransitionSignal(newData.getKey().getPortName(), newData.getPortStateName(), info.getPortStateName());
			
			newData.setPortStateName(info.getPortStateName());
			newData.setResourceState(portInfo[1]);
			newData.setE10State(portInfo[2]);
			// The event name found by the lookup is recorded as the port event that produced this
			// state.
			newData.setPortEventName(portInfo[0]);
		}
		
	}
}
