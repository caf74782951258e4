package kr.co.dormerex.nanotrack.durable.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.durable.management.data.Durable;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

import org.apache.commons.lang.StringUtils;

public class MakeInUsePolicy extends AbstractDurablePolicy {

	/**
	 * An Available durable goes InUse. One already InUse, such as a carrier that a child lot
	 * shares with its parent, stays InUse.
	 */
	public void makeInUse(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws FrameworkErrorSignal, InvalidStateTransitionSignal {
		Durable oldDurable = (Durable) oldData;
		Durable newDurable = (Durable) newData;

		// The durable keeps no clean state, so none is checked.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtDurableState",
				newDurable.getKey(), new Object[] {oldDurable.getDurableState(), null});

		if(!StringUtils.equals(oldDurable.getDurableState(), getConstantMap().Dur_InUse))
			makeDurableState(oldDurable, newDurable, getConstantMap().Dur_InUse);
	}
}
