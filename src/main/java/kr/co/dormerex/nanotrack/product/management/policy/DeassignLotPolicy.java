/*
 * Removes a product from its lot. deassignLot runs only the state check on the old product's
 * state, process state and hold state, then sets the last event flag to M and clears the lot name
 * on the new product. No check on the current lot name runs before it is cleared.
 */
package kr.co.dormerex.nanotrack.product.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.data.Product;

public class DeassignLotPolicy extends AbstractProductPolicy
{
    public void deassignLot(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
    {
        Product newProductData = (Product)newProduct;
        Product oldProductData = (Product)oldProduct;

        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState",
                newProductData.getKey(), new Object[] { oldProductData.getProductState(), oldProductData.getProductProcessState(), oldProductData.getProductHoldState() });

        // Flag and lot name change together, matching the lot-and-carrier deassign but leaving the
        // carrier name untouched.
        newProductData.setLastEventFlag("M");
        newProductData.setLotName("");
    }
}
