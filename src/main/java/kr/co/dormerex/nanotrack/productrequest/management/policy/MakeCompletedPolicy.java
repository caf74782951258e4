/*
 * Marks a product request completed. It stamps the completion time and user from the event, then
 * asks the shared state-change step to move the new-side request to Prq_Completed.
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
import kr.co.dormerex.nanotrack.productrequest.management.info.MakeCompletedInfo;

public class MakeCompletedPolicy extends AbstractProductRequestPolicy
{
	public void makeCompleted(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo)
        throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		ProductRequest oldRequest = (ProductRequest)oldData;
		ProductRequest newRequest = (ProductRequest)newData;
		
		MakeCompletedInfo info = (MakeCompletedInfo)transitionInfo;
		// The stamps are set before the state check, so if makeProductRequestState throws,
		// newRequest already carries them.
		newRequest.setCompleteTime(eventInfo.getEventTime());
		newRequest.setCompleteUser(eventInfo.getEventUser());
		
		// The returned object is ignored because the helper changes newRequest in place.
		makeProductRequestState(newRequest, GenericServiceProxy.getConstantMap().Prq_Completed);		
	}
}
