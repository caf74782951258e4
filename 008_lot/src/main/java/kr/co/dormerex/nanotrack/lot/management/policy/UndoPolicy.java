package kr.co.dormerex.nanotrack.lot.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoInfoTK;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.UndoInfo;

import org.apache.commons.lang.StringUtils;

/**
 * Policy steps run while a lot is undone: its last event is canceled in its history and the lot
 * and its holds are put back as they were before it.
 */
public class UndoPolicy extends AbstractLotPolicy {

	/**
	 * Fails if the canceled history entry is not the lot's last event.
	 */
	public void undo(DataInfo aOldData, DataInfo aNewData, EventInfo aEventInfo, TransitionInfo aTransitionInfo) {
		Lot oldData = (Lot) aOldData;
		Lot newData = (Lot) aNewData;
		@SuppressWarnings("unchecked")
		UndoInfoTK<UndoInfo> info = (UndoInfoTK<UndoInfo>) aTransitionInfo;

		String canceledTimeKey = LotServiceProxy.getLotHistoryDataAdaptor().undo(newData,
				info.getFirst().getEventTimeKey(), info.getFirst().getEventTime(), info.getFirst().getEventName(), info.getFirst().getEventUser());
		info.setSecond(canceledTimeKey);

		if (!StringUtils.equals(info.getSecond(), oldData.getLastEventTimeKey()))
			throw new FrameworkErrorSignal("MismatchedEventTimeKeyException", new Object[] { "Lot", oldData.getKey().getLotName(),
					oldData.getLastEventTimeKey(), "Lot", oldData.getKey().getLotName(), info.getSecond() });
	}

	/**
	 * "H" drops the hold under the old reason code. "R" restores the hold from the old last event.
	 * Other flags change nothing.
	 */
	public void undoMultiHold(DataInfo aOldData, DataInfo aNewData, EventInfo aEventInfo, TransitionInfo aTransitionInfo) {
		Lot oldData = (Lot) aOldData;

		if ("H".equalsIgnoreCase(oldData.getLastEventFlag())) {
			removeMultiHoldLot(oldData.getKey().getLotName(), oldData.getReasonCode());
		} else if ("R".equalsIgnoreCase(oldData.getLastEventFlag())) {
			EventInfo eventInfo = new EventInfo();
			eventInfo.setEventTime(oldData.getLastEventTime());
			eventInfo.setEventName(oldData.getLastEventName());
			eventInfo.setEventUser(oldData.getLastEventUser());
			eventInfo.setEventComment(oldData.getLastEventComment());
			eventInfo.setReasonCode(oldData.getReasonCode());
			addMultiHoldLot(oldData.getKey().getLotName(), eventInfo);
		}
	}
}
