/*
 * Handles a set-event transition on a machine by casting the old record, the new record and the
 * transition info to Machine and SetEventInfo. It assigns nothing, so both records and the
 * EventInfo leave as they came in.
 */
package kr.co.dormerex.nanotrack.machine.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;
import kr.co.dormerex.nanotrack.machine.management.data.Machine;
import kr.co.dormerex.nanotrack.machine.management.info.SetEventInfo;

public class SetEventPolicy extends CommonPolicy 
{
	/**
	 * Unlike the other machine policies, it neither defaults the event name nor stamps a last
	 * event name. A record that is not a Machine, or info of another type, fails the cast with
	 * ClassCastException.
	 */
	public void SetEvent(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo) 
			throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal 
	{
		Machine  oldData 	= (Machine)  oData;
		Machine  newData 	= (Machine)  nData;
		SetEventInfo info = (SetEventInfo)  transitionInfo;
	}
}
