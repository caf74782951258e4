/*
 * Implements the incrementTimeUsed operation for durables. The engine calls it with a before-copy
 * and an after-copy of the row. It validates the state, validates the increment, writes the sum to
 * newDurable only, and then validates the new total. OrmMesEngine.doWork stores newDurable after
 * the policy list ends.
 */
package kr.co.dormerex.nanotrack.durable.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.durable.management.data.Durable;
import kr.co.dormerex.nanotrack.durable.management.info.IncrementTimeUsedInfo;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class IncrementTimeUsedPolicy extends AbstractDurablePolicy {

	/**
	 * Adds the info's uses to the durable's time used; the state does not change.
	 */
	public void incrementTimeUsed(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws FrameworkErrorSignal {
		Durable oldDurable = (Durable) oldData;
		Durable newDurable = (Durable) newData;
		IncrementTimeUsedInfo info = (IncrementTimeUsedInfo) transitionInfo;

		// The null second argument leaves only the old state for the state validation to judge.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtDurableState",
				newDurable.getKey(), new Object[] {oldDurable.getDurableState(), null});
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "TimeUsedOutOfRange",
				newDurable.getKey(), new Object[] {info.getTimeUsed()});

		// Example: an old total of 8 plus an increment of 3 puts 11 on the new row. The old row
		// keeps 8 for the history's before-image.
		newDurable.setTimeUsed(oldDurable.getTimeUsed() + info.getTimeUsed());

		// This check must follow the sum, because it judges the new total (11 in the example) and
		// not the increment.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CurrentTimeUsedOutOfRange",
				newDurable.getKey(), new Object[] {newDurable.getTimeUsed()});
	}
}
