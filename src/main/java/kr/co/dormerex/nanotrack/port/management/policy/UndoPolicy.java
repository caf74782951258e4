/*
 * Undoes a port history event through the port history data adaptor. It uses the event time key,
 * time, name and user carried in the first element of the undo info. The canceled time key that
 * comes back is stored as the info's second element and compared with the old port's last event
 * time key.
 */
package kr.co.dormerex.nanotrack.port.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoInfoTK;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;
import kr.co.dormerex.nanotrack.port.PortServiceProxy;
import kr.co.dormerex.nanotrack.port.management.data.Port;
import kr.co.dormerex.nanotrack.port.management.info.UndoInfo;

import org.apache.commons.lang.StringUtils;

public class UndoPolicy extends CommonPolicy
{
	public void undo(DataInfo aOldData, DataInfo aNewData, EventInfo aEventInfo, TransitionInfo aTransitionInfo)
	{
		Port oldData = (Port) aOldData;
		Port newData = (Port) aNewData;
		UndoInfoTK<UndoInfo> info = (UndoInfoTK<UndoInfo>) aTransitionInfo;
		
		String canceledTimeKey = PortServiceProxy.getPortHistoryDataAdaptor().undo(
				newData, 
				info.getFirst().getEventTimeKey(),
				info.getFirst().getEventTime(),
				info.getFirst().getEventName(),
				info.getFirst().getEventUser());
		
		// Stored in the info before the comparison, so it is kept there even when the check
		// throws.
		info.setSecond(canceledTimeKey);
		
		// StringUtils.equals treats two nulls as equal. Any other difference throws a
		// FrameworkErrorSignal with MismatchedEventTimeKeyException, the port name and both keys.
		if (!StringUtils.equals(info.getSecond(), oldData.getLastEventTimeKey() ) )
		{
			throw new FrameworkErrorSignal(
					"MismatchedEventTimeKeyException",
					new Object[]{
						"Port", oldData.getKey().getPortName(), oldData.getLastEventTimeKey(),
						"Port", oldData.getKey().getPortName(), info.getSecond()
						});
		}
	}
	
}
