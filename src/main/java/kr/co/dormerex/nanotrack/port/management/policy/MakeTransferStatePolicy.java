/*
 * Applies a requested transfer state to the new Port image, recording the event name as the port's
 * last event.
 */
package kr.co.dormerex.nanotrack.port.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.port.management.data.Port;
import kr.co.dormerex.nanotrack.port.management.info.MakeTransferStateInfo;

import org.apache.commons.lang.StringUtils;

public class MakeTransferStatePolicy extends AbstractPortPolicy{
	
	public void makeTransferState(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo)
	{
		Port oldData = (Port) oData;
		Port newData = (Port) nData;
		MakeTransferStateInfo info = (MakeTransferStateInfo) transitionInfo;
		
		// A blank event name becomes "makeTransferState" before it is copied onto the port.
		if(StringUtils.isEmpty(eventInfo.getEventName()))
			eventInfo.setEventName("makeTransferState");
		
		newData.setLastEventName(eventInfo.getEventName());
		// "N" in any case writes the state unchecked; every other flag value, null included,
		// validates through makeTransferState, which throws on an illegal move.
		if ("N".equalsIgnoreCase(info.getValidateEventFlag()))
			newData.setTransferState(info.getTransferState());
		else
			makeTransferState(newData, info.getTransferState());
	}

}
