/*
 * Raises a plan's released quantity by the amount in IncrementQuantityByInfo, with no state check.
 */
package kr.co.dormerex.nanotrack.productrequestplan.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.productrequestplan.management.data.ProductRequestPlan;
import kr.co.dormerex.nanotrack.productrequestplan.management.info.IncrementQuantityByInfo;

public class IncrementQuantityByPolicy extends AbstractProductRequestPlanPolicy {

	/**
	 * Only newData's released quantity is changed; all other fields, including both states, are
	 * left as they are.
	 */
	public void incrementQuantityBy(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) 
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		
		ProductRequestPlan oldPlanData = (ProductRequestPlan) oldData;
		ProductRequestPlan newPlanData = (ProductRequestPlan) newData;
		
		IncrementQuantityByInfo info = (IncrementQuantityByInfo) transitionInfo;
		
		// The sum starts from oldData, not newData, so the result is the old count plus the
		// amount; for example, 40 released plus 10 gives 50. A negative amount lowers the count,
		// and the plan quantity is not consulted.
		newPlanData.setReleasedQuantity(oldPlanData.getReleasedQuantity() + info.getQuantity());
	}
}
