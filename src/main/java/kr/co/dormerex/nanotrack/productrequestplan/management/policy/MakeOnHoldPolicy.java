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
import kr.co.dormerex.nanotrack.productrequestplan.management.info.MakeOnHoldInfo;

/**
 * Puts a plan on hold by asking the shared state helper for Prq_OnHold and recording the result on
 * newData.
 */
public class MakeOnHoldPolicy  extends AbstractProductRequestPlanPolicy {
	
	/**
	 * The check uses newData's stored states, and its hold state counts only when the main state
	 * is Prq_Released.
	 */
	public void makeOnHold(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) 
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		
		ProductRequestPlan oldPlanData = (ProductRequestPlan) oldData;
		ProductRequestPlan newPlanData = (ProductRequestPlan) newData;
		
		MakeOnHoldInfo info = (MakeOnHoldInfo) transitionInfo;
		
		// Prq_OnHold is passed to the parent machine's changeState. A refusal throws before either
		// state field on newData is touched.
		makeProductRequestPlanState(newPlanData, GenericServiceProxy.getConstantMap().Prq_OnHold);
	}
}
