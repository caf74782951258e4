/*
 * Shared helper for the policies that change a plan's state. It loads the plan's stored state into
 * the state model's machine, asks the machine for the target state, and writes the result back
 * onto the same plan object.
 */
package kr.co.dormerex.nanotrack.productrequestplan.management.policy;

import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;
import kr.co.dormerex.nanotrack.generic.state.support.StateMachine;
import kr.co.dormerex.nanotrack.productrequestplan.management.data.ProductRequestPlan;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractProductRequestPlanPolicy extends CommonPolicy {
	
	protected ProductRequestPlan makeProductRequestPlanState(ProductRequestPlan data, String productRequestPlanState)
			throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal {
		
		StateMachine stateMachine = GenericServiceProxy.getStateModelManager().getProductRequestPlanStateModel().getProductRequestPlanStateMachine();
		
		// The stored state is loaded before any transition is tried, so the later check starts
		// from this record's state and not from whatever the machine held before.
		if(!stateMachine.changeStateRaw(data.getProductRequestState()))
			throw new InvalidStateTransitionSignal(ObjectUtil.getString(data.getKey()), data.getProductRequestState(), productRequestPlanState);
		
		// Only a plan stored in Prq_Released has its hold state loaded into child machine 0; in
		// every other state the stored hold state is ignored.
		if(StringUtils.equals(data.getProductRequestState(), GenericServiceProxy.getConstantMap().Prq_Released))
		{
			StateMachine hsm = stateMachine.findChildStateMachine(0);
			
			if(!hsm.changeStateRaw(data.getProductRequestHoldState()))
				throw new InvalidStateTransitionSignal(ObjectUtil.getString(data.getKey()), data.getProductRequestState(), productRequestPlanState);
		}
		
		// Each of the three failures reports the stored state, because nothing is written to data
		// until the transition succeeds.
		if(!stateMachine.changeState(productRequestPlanState))
			throw new InvalidStateTransitionSignal(ObjectUtil.getString(data.getKey()), data.getProductRequestState(), productRequestPlanState);
		
		data.setProductRequestState(stateMachine.getCurrentState().getStateName());
		
		StateMachine hsm = stateMachine.findChildStateMachine(0);
		
		// With no child machine after the change, the hold state becomes an empty string. For
		// example, a plan moving from Released with hold OnHold to a state without a child ends
		// with an empty hold state.
		if(hsm == null)
			data.setProductRequestHoldState("");
		else
			data.setProductRequestHoldState(hsm.getCurrentState().getStateName());
		
		return data;
	}
}
