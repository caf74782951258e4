/*
 * Marks a product request released. It stamps the release time and user from the event, then moves
 * the new-side request to Prq_Released through the shared state-change step.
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
import kr.co.dormerex.nanotrack.productrequest.management.info.MakeReleasedInfo;

public class MakeReleasedPolicy extends AbstractProductRequestPolicy
{
	public void makeReleased(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo)
        throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		ProductRequest oldRequest = (ProductRequest)oldData;
		ProductRequest newRequest = (ProductRequest)newData;
		
		MakeReleasedInfo info = (MakeReleasedInfo)transitionInfo;
		// The stamps are set before the state check, so a refused move throws with these values
		// already on newRequest.
		newRequest.setReleaseTime(eventInfo.getEventTime());
		newRequest.setReleaseUser(eventInfo.getEventUser());
		
		// After this succeeds, the stored state is Prq_Released, so later state changes also seed
		// the hold sub-machine from the stored hold state.
		makeProductRequestState(newRequest, GenericServiceProxy.getConstantMap().Prq_Released);
	}
}
