package kr.co.dormerex.nanotrack.productrequestplan.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.productrequestplan.management.data.ProductRequestPlan;
import kr.co.dormerex.nanotrack.productrequestplan.management.info.MakeReleasedInfo;

/**
 * Moves a plan to Prq_Released by asking the shared state helper for that target and recording the
 * result on newData.
 */
public class MakeReleasedPolicy extends AbstractProductRequestPlanPolicy {

	/**
	 * newData must carry the plan's current state and hold state, since those are what the helper
	 * loads into the state machine.
	 */
	public void makeReleased(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) 
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		
		ProductRequestPlan oldPlanData = (ProductRequestPlan) oldData;
		ProductRequestPlan newPlanData = (ProductRequestPlan) newData;
		
		MakeReleasedInfo info = (MakeReleasedInfo) transitionInfo;
		
		// Prq_Released is checked like any other target. When the stored state is already
		// Prq_Released, its hold state is also loaded into the child machine first.
		makeProductRequestPlanState(newPlanData, GenericServiceProxy.getConstantMap().Prq_Released);
	}
}
