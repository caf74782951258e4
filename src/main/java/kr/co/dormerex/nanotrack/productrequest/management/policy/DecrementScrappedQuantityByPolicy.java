/*
 * Lowers the scrapped quantity of the new-side product request by the amount in
 * DecrementScrappedQuantityByInfo, counting from the old-side value.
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
import kr.co.dormerex.nanotrack.productrequest.management.info.DecrementScrappedQuantityByInfo;

public class DecrementScrappedQuantityByPolicy extends AbstractProductRequestPolicy
{
	public void decrementScrappedQuantityBy(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo)
        throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		ProductRequest oldRequest = (ProductRequest)oldData;
		ProductRequest newRequest = (ProductRequest)newData;
		
		DecrementScrappedQuantityByInfo info = (DecrementScrappedQuantityByInfo)transitionInfo;
        // This is based on oldRequest, so an earlier change to newRequest's scrapped count is
        // replaced. For example, old 5 with quantity 2 gives 3, and old 1 with quantity 3 gives
        // -2.
        newRequest.setScrappedQuantity(oldRequest.getScrappedQuantity() - info.getQuantity());
	}
}
