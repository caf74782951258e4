/*
 * Drives a port's state from an event. Given a port event name, it finds the port's state model
 * through its PortSpec and sets the next port state, resource state and E10 state. The last event
 * name is recorded first, so it is set even when the lookup fails and InvalidStateTransitionSignal
 * is thrown.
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
import kr.co.dormerex.nanotrack.port.management.info.MakePortStateInfo;

import org.apache.commons.lang.StringUtils;

public class MakePortStatePolicy extends CommonPolicy {
	
	public void makePortState(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo)
	{
		Port oldData = (Port) oData;
		Port newData = (Port) nData;
		MakePortStateInfo info = (MakePortStateInfo) transitionInfo;
		
		if(StringUtils.isEmpty(eventInfo.getEventName()))
			eventInfo.setEventName("makePortState");
		
		newData.setLastEventName(eventInfo.getEventName());
		
		String[] portInfo = null;
		
		// Get PortSpec
		PortSpecKey portSpecKey = new PortSpecKey();
		portSpecKey.setMachineName(newData.getKey().getMachineName());
		portSpecKey.setPortName(newData.getKey().getPortName());

		PortSpec portSpecData = (PortSpec) PortServiceProxy.getPortSpecService().selectByKey(portSpecKey);
		
		// The lookup takes the model name, the current port state and the event; a null result
		// means the event is not allowed from that state.
		portInfo = GenericServiceProxy.getCommonPolicyUtil().getMachineStateByEvent(portSpecData.getPortStateModelName(), newData.getPortStateName(), info.getPortEventName());
					
		if (portInfo != null)
		{
			// Result order is the next port state at 0, the resource state at 1 and the E10 state
			// at 2.
			newData.setResourceState(portInfo[1]);
			newData.setE10State(portInfo[2]);
			newData.setPortStateName(portInfo[0]);
			newData.setPortEventName(info.getPortEventName());
		}
		else
			throw new InvalidStateTransitionSignal(newData.getKey().getPortName(), newData.getPortStateName(), info.getPortEventName());	
	}
}
