/*
 * Implements makeNotInUse. After the state validation it asks the state machine to move the
 * durable to Available in every case. Unlike makeInUse, it does not skip a durable that is already
 * in the target state, so an Available durable fails if the model forbids moving from Available to
 * Available.
 */
package kr.co.dormerex.nanotrack.durable.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.durable.management.data.Durable;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class MakeNotInUsePolicy extends AbstractDurablePolicy {

	/**
	 * An InUse durable becomes Available again.
	 */
	public void makeNotInUse(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws FrameworkErrorSignal, InvalidStateTransitionSignal {
		Durable oldDurable = (Durable) oldData;
		Durable newDurable = (Durable) newData;

		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtDurableState",
				newDurable.getKey(), new Object[] {oldDurable.getDurableState(), null});

		makeDurableState(oldDurable, newDurable, getConstantMap().Dur_Available);
	}
}
