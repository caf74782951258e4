/*
 * Builds and stores a new plan in two steps. setCreateInfo fills the new record from the
 * CreateInfo, then create inserts it through the service proxy. The starting values set here are
 * what the later state and quantity policies begin from.
 */
package kr.co.dormerex.nanotrack.productrequestplan.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.productrequestplan.ProductRequestPlanServiceProxy;
import kr.co.dormerex.nanotrack.productrequestplan.management.data.ProductRequestPlan;
import kr.co.dormerex.nanotrack.productrequestplan.management.info.CreateInfo;

public class CreatePolicy extends AbstractProductRequestPlanPolicy {

	/**
	 * Writes every created field into newData and leaves oldData as it was. The key fields come
	 * from the info, overwriting whatever key newData arrived with.
	 */
	public void setCreateInfo(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal {
		
		ProductRequestPlan oldPlanData = (ProductRequestPlan) oldData;
		ProductRequestPlan newPlanData = (ProductRequestPlan) newData;
		
		CreateInfo info = (CreateInfo) transitionInfo;
		
		newPlanData.getKey().setProductRequestName(info.getProductRequestName());
		newPlanData.getKey().setAssignedMachineName(info.getAssignedMachineName());
		newPlanData.getKey().setPlanReleasedTime(info.getPlanReleasedTime());
		
		newPlanData.setPlanFinishedTime(info.getPlanFinishedTime());
		newPlanData.setPlanQuantity(info.getPlanQuantity());
		// The released and finished counts start at zero; IncrementQuantityByPolicy adds to the
		// released count from this base.
		newPlanData.setReleasedQuantity(0L);
		newPlanData.setFinishedQuantity(0L);
		
		// A new plan starts in Prq_Released with hold Prq_OnHold. Because of that, the state
		// helper loads its hold state into the child machine from the very first transition.
		newPlanData.setProductRequestState(GenericServiceProxy.getConstantMap().Prq_Released);
		newPlanData.setProductRequestHoldState(GenericServiceProxy.getConstantMap().Prq_OnHold);
	}
	
	/**
	 * Inserts newData as it is, with no filling of its own, so it relies on setCreateInfo having
	 * run on the same object first.
	 */
	public void create(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) 
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		ProductRequestPlan oldPlanData = (ProductRequestPlan) oldData;
		ProductRequestPlan newPlanData = (ProductRequestPlan) newData;

		ProductRequestPlanServiceProxy
				.getProductRequestPlanService().insert(newPlanData);
	}
}
