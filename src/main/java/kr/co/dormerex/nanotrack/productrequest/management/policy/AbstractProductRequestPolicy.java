/*
 * Holds the state-change step shared by the product request policies. It seeds the product request
 * state machine with the stored main and hold states, moves the machine to a target state, and
 * writes the resulting names back onto the request. Each refused or missing state raises
 * InvalidStateTransitionSignal with the key, the current state and the target.
 */
package kr.co.dormerex.nanotrack.productrequest.management.policy;

import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;
import kr.co.dormerex.nanotrack.generic.state.support.StateMachine;
import kr.co.dormerex.nanotrack.productrequest.management.data.ProductRequest;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractProductRequestPolicy extends CommonPolicy
{
	/**
	 * Changes and returns the same data object. Hold constants such as Prq_OnHold also go through
	 * this path as targets.
	 */
	protected ProductRequest makeProductRequestState(ProductRequest data, String productRequestState)
        throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal
	{
		StateMachine stateMachine = GenericServiceProxy.getStateModelManager().getProductRequestStateModel().getProductRequestStateMachine();
		if(!stateMachine.changeStateRaw(data.getProductRequestState()))
		{
			throw new InvalidStateTransitionSignal(ObjectUtil.getString(data.getKey()), data.getProductRequestState(), productRequestState);
		}
		
		// The hold sub-machine at child index 0 is seeded only when the stored state is
		// Prq_Released.
		if(StringUtils.equals(data.getProductRequestState(), GenericServiceProxy.getConstantMap().Prq_Released))
		{
			StateMachine hsm = stateMachine.findChildStateMachine(0);
			if(!hsm.changeStateRaw(data.getProductRequestHoldState()))
			{
				throw new InvalidStateTransitionSignal(ObjectUtil.getString(data.getKey()), data.getProductRequestState(), productRequestState);
			}
		}
		
		if(!stateMachine.changeState(productRequestState))
		{
			throw new InvalidStateTransitionSignal(ObjectUtil.getString(data.getKey()), data.getProductRequestState(), productRequestState);
		}

		if(stateMachine.getCurrentState() == null)
		{
			throw new InvalidStateTransitionSignal(ObjectUtil.getString(data.getKey()), data.getProductRequestState(), productRequestState);
		}
		else
		{
			data.setProductRequestState(stateMachine.getCurrentState().getStateName());
		}
		
		// This is read after the move. When there is no child machine, the hold state is cleared
		// to an empty string.
		StateMachine hsm = stateMachine.findChildStateMachine(0);
		if(hsm != null)
		{
			if(hsm.getCurrentState() == null)
			{
                // At this point data already holds the new main state, so the signal reports that
                // name as the current state.
                throw new InvalidStateTransitionSignal(ObjectUtil.getString(data.getKey()), data.getProductRequestState(), productRequestState);
			}
			else
			{
				data.setProductRequestHoldState(hsm.getCurrentState().getStateName());
			}
		}
		else
		{
			data.setProductRequestHoldState("");
		}
		
		return data;
	}
}
