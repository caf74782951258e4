/*
 * Puts a product request on hold by passing Prq_OnHold to the shared state-change step. That step
 * rewrites the new-side request's main and hold states.
 */
package kr.co.dormerex.nanotrack.productrequest.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.productrequest.management.data.ProductRequest;
import kr.co.dormerex.nanotrack.productrequest.management.info.MakeOnHoldInfo;

public class MakeOnHoldPolicy extends AbstractProductRequestPolicy
{
	public void makeOnHold(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo)
        throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		ProductRequest oldRequest = (ProductRequest)oldData;
		ProductRequest newRequest = (ProductRequest)newData;
		
		MakeOnHoldInfo info = (MakeOnHoldInfo)transitionInfo;
		// Only the target name differs from MakeNotOnHoldPolicy. Nothing else on the request
		// changes, so going on hold records no time or user stamp of its own.
		makeProductRequestState(newRequest, GenericServiceProxy.getConstantMap().Prq_OnHold);
	}
}
