/*
 * Raises the scrapped quantity of the new-side product request by the amount in
 * IncrementScrappedQuantityByInfo, counting from the old-side value.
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
import kr.co.dormerex.nanotrack.productrequest.management.info.IncrementScrappedQuantityByInfo;

public class IncrementScrappedQuantityByPolicy extends AbstractProductRequestPolicy
{
	public void incrementScrappedQuantityBy(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo)
        throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		ProductRequest oldRequest = (ProductRequest)oldData;
		ProductRequest newRequest = (ProductRequest)newData;
		
		IncrementScrappedQuantityByInfo info = (IncrementScrappedQuantityByInfo)transitionInfo;
        // This is based on oldRequest, so an earlier change to newRequest's scrapped count is
        // replaced. For example, old 3 with quantity 2 gives 5, and a negative quantity lowers the
        // count.
        newRequest.setScrappedQuantity(oldRequest.getScrappedQuantity() + info.getQuantity());
	}
}
