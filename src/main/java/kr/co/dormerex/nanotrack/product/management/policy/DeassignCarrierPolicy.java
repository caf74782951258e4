/*
 * Removes a product from its carrier. deassignCarrier runs two checks through executeValidation,
 * one on the old product's state triple and one on its carrier name, then clears the carrier name
 * on the new product. The checks read the old record while the change is written to the new one,
 * and lot name and last event flag are left as they were.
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

public class DeassignCarrierPolicy extends AbstractProductPolicy
{
    public void deassignCarrier(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
    {
        Product newProductData = (Product)newProduct;
        Product oldProductData = (Product)oldProduct;

        // State, process state and hold state are passed together, so one check sees all three.
        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState",
                newProductData.getKey(), new Object[] { oldProductData.getProductState(), oldProductData.getProductProcessState(), oldProductData.getProductHoldState() });

        // The product is not yet assigned to carrier.
        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "NotYetAssignedToCarrier",
                newProductData.getKey(), new Object[] { oldProductData.getCarrierName() });

        // An empty string, not null, is written as the carrier name.
        newProductData.setCarrierName("");
    }
}
