/*
 * Reverses a machine transition by asking the machine history adaptor to undo the event described
 * in the transition info's first element, then checks the time key the adaptor returns against the
 * machine's last event time key. The returned key is kept as the info's second element, so the
 * same info object carries both the request and its result.
 */
package kr.co.dormerex.nanotrack.machine.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoInfoTK;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;
import kr.co.dormerex.nanotrack.machine.MachineServiceProxy;
import kr.co.dormerex.nanotrack.machine.management.data.Machine;
import kr.co.dormerex.nanotrack.machine.management.info.UndoInfo;

import org.apache.commons.lang.StringUtils;

public class UndoPolicy extends CommonPolicy
{
    @Override
    public void undo(DataInfo aOldData, DataInfo aNewData, EventInfo aEventInfo, TransitionInfo aTransitionInfo)
    {
        Machine oldData = (Machine) aOldData;
        Machine newData = (Machine) aNewData;
        UndoInfoTK<UndoInfo> info = (UndoInfoTK) aTransitionInfo;

        // All four event values come from the first element, so the caller must fill it before
        // undo runs; the adaptor receives newData, not oldData.
        String canceledTimeKey =
                MachineServiceProxy.getMachineHistoryDataAdaptor().undo(
                        newData, 
                        info.getFirst().getEventTimeKey(),
                        info.getFirst().getEventTime(),
                        info.getFirst().getEventName(),
                        info.getFirst().getEventUser());
        // Stored before the comparison so the key stays readable from the info object even when
        // the check below throws.
        info.setSecond(canceledTimeKey);

        // StringUtils.equals treats two nulls as equal, so a null returned key passes only when
        // the last event time key is also null; any mismatch throws with both keys as arguments.
        if ( StringUtils.equals(info.getSecond(), oldData.getLastEventTimeKey()) == false )
            throw new FrameworkErrorSignal("MismatchedEventTimeKeyException",
                                                 "Machine", oldData.getKey().getMachineName(), oldData.getLastEventTimeKey(),
                                                 "Machine",oldData.getKey().getMachineName(), info.getSecond());
    }
}
