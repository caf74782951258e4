/*
 * Removes a product from both its lot and its carrier in one step. deassignLotAndCarrier checks
 * the old product's state triple and its carrier name through executeValidation, then sets the
 * last event flag and clears lot and carrier names on the new product. The checks read the old
 * record and the writes go to the new one; no check is made on the old lot name.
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

public class DeassignLotAndCarrierPolicy extends AbstractProductPolicy
{
    public void deassignLotAndCarrier(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
    {
        Product newProductData = (Product)newProduct;
        Product oldProductData = (Product)oldProduct;

        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState",
                newProductData.getKey(), new Object[] { oldProductData.getProductState(), oldProductData.getProductProcessState(), oldProductData.getProductHoldState() });

        // The product is not yet assigned to carrier.
        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "NotYetAssignedToCarrier",
                newProductData.getKey(), new Object[] { oldProductData.getCarrierName() });

        // Flag M is set in the same step as clearing both names; the carrier-only deassign does
        // not set it.
        newProductData.setLastEventFlag("M");
        newProductData.setLotName("");
        newProductData.setCarrierName("");
    }
}
