/*
 * Raises the finished quantity of the new-side product request by the amount in
 * IncrementFinishedQuantityByInfo, counting from the old-side value.
 */
package kr.co.dormerex.nanotrack.productrequest.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.productrequest.management.data.ProductRequest;
import kr.co.dormerex.nanotrack.productrequest.management.info.IncrementFinishedQuantityByInfo;

public class IncrementFinishedQuantityByPolicy extends AbstractProductRequestPolicy
{
	public void incrementFinishedQuantityBy(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo)
        throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		ProductRequest oldRequest = (ProductRequest)oldData;
		ProductRequest newRequest = (ProductRequest)newData;
		
		IncrementFinishedQuantityByInfo info = (IncrementFinishedQuantityByInfo)transitionInfo;
        // This is based on oldRequest, so an earlier change to newRequest's finished count is
        // replaced. For example, old 10 with quantity 4 gives 14, and a negative quantity lowers
        // the count.
        newRequest.setFinishedQuantity(oldRequest.getFinishedQuantity() + info.getQuantity());
	}
}
