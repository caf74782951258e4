/*
 * Applies a requested E10 state to the new Port image, recording the event name as the port's last
 * event before the change.
 */
package kr.co.dormerex.nanotrack.port.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.port.management.data.Port;
import kr.co.dormerex.nanotrack.port.management.info.MakeE10StateInfo;

import org.apache.commons.lang.StringUtils;

public class MakeE10StatePolicy extends AbstractPortPolicy{
	
	public void makeE10State(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo)
	{
		Port oldData = (Port) oData;
		Port newData = (Port) nData;
		MakeE10StateInfo info = (MakeE10StateInfo) transitionInfo;
		
		// A blank event name defaults to "makeE10State" and is written back into the shared event
		// info.
		if(StringUtils.isEmpty(eventInfo.getEventName()))
			eventInfo.setEventName("makeE10State");
		
		newData.setLastEventName(eventInfo.getEventName());
		// With "N", any case, the state is set directly; otherwise makePortE10State validates it
		// and throws on an illegal move.
		if ("N".equalsIgnoreCase(info.getValidateEventFlag()))
			newData.setE10State(info.getE10State());
		else
			makePortE10State(newData, info.getE10State());
	}

}
