/*
 * Removes a product from its transport group. deassignTransportGroup checks the old product's
 * state triple, then passes the old transport group name to a check, and only after both clears
 * the transport group name on the new product. The checks read the old record while the change
 * goes to the new one.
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

public class DeassignTransportGroupPolicy extends AbstractProductPolicy
{
    public void deassignTransportGroup(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
    {
        Product newProductData = (Product)newProduct;
        Product oldProductData = (Product)oldProduct;

        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState",
                newProductData.getKey(), new Object[] { oldProductData.getProductState(), oldProductData.getProductProcessState(), oldProductData.getProductHoldState() });

        // The old record's group name is passed, so the check sees the value held before this
        // change.
        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "NotYetAssignedToTransportGroup",
                newProductData.getKey(), new Object[] {oldProductData.getTransportGroupName()});

        // The group is cleared with an empty string, not null.
        newProductData.setTransportGroupName("");
    }
}
