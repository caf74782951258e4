/*
 * Moves chosen products of a lot onto the carrier of the resulting lot and records an event on the
 * products left behind. Each public method re-reads the old lot's unscrapped products through the
 * lot service. relocateSelectedProducts handles the names in the request's ProductP sequence, and
 * setEventUnselectedProducts handles every other unscrapped product. For example, if a lot holds
 * P1, P2 and P3 and the request lists P1 and P3, those two get a carrier assignment and only P2
 * gets an event.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.RelocateProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.AssignCarrierInfo;
import kr.co.dormerex.nanotrack.product.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;

public class RelocateProductsPolicy extends AbstractLotPolicy{
    
    /**
     * Validates the request, then assigns each listed product to the new lot's carrier. It stops
     * at the first name that is not among the old lot's unscrapped products, and assignments for
     * earlier names have already been issued by then.
     */
    public void relocateSelectedProducts(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
        Lot newLotData = (Lot)newLot;
        Lot oldLotData = (Lot)oldLot;
        RelocateProductsInfo relocateProductsInfo = (RelocateProductsInfo)transitionInfo;

        // The state rule is keyed by the new lot but receives the old lot's lot, process and hold
        // states.
        executeValidation(eventInfo.getBehaviorName(),"CanNotDoAtLotState", newLotData.getKey(), new Object[] {oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState()});
        // The rule's two arguments are the declared quantity and the number of ProductP entries.
        executeValidation(eventInfo.getBehaviorName(),"InvalidProductQuantity", newLotData.getKey(), new Object[] {relocateProductsInfo.getProductQuantity(),
                relocateProductsInfo.getProductPSequence().size()});
        
        // The list stays null when the lot service signals NotFoundSignal, and that null list is
        // passed as is to FindUtils.find for each requested name.
        List<Product> unscrapedProducts = null;
        try{
            unscrapedProducts = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
        } catch (NotFoundSignal nfs){            
            // the lot has no unscrapped products
        }
        
        for (ProductP productP : relocateProductsInfo.getProductPSequence()) {
            Product foundProduct = FindUtils.find(unscrapedProducts, productP.getProductName());
            
            if(foundProduct != null){
                // Each product gets its own AssignCarrierInfo, carrying the new lot's carrier name
                // and the udfs and position given for that product.
                AssignCarrierInfo prodACInfo = new AssignCarrierInfo();
                prodACInfo.setCarrierName(newLotData.getCarrierName());
                prodACInfo.setUdfs(productP.getUdfs());
                prodACInfo.setPosition(productP.getPosition());
                
                ProductServiceProxy.getProductService().assignCarrier(foundProduct.getKey(), eventInfo, prodACInfo);
            }
            else{
                throw new FrameworkErrorSignal("ProductNotInLotException", new Object[] {ObjectUtil.getString(newLotData.getKey()), productP.getProductName(),
                        oldLotData.getKey().getLotName()});
            }
        }
    }
    

    /**
     * Records an event with an empty SetEventInfo on each unscrapped product whose name has no
     * entry in the request's ProductP sequence; no validation runs here.
     */
    public void setEventUnselectedProducts(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
        Lot oldLotData = (Lot)oldLot;
        
        List<Product> unscrapedProducts = null;
        try{
            unscrapedProducts = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
        } catch (NotFoundSignal nfs){            
            // the lot has no unscrapped products
        }
        

        // A null list means the lot service reported no unscrapped products, so nothing is done.
        if(unscrapedProducts != null){
            RelocateProductsInfo relocateProductsInfo = (RelocateProductsInfo)transitionInfo;

            for(Product product : unscrapedProducts){
                ProductP productP = FindUtils.findProductP(relocateProductsInfo.getProductPSequence(), product.getKey().getProductName());

                if(productP == null){
                    SetEventInfo prodSEInfo = new SetEventInfo();
                    ProductServiceProxy.getProductService().setEvent(product.getKey(), eventInfo, prodSEInfo);
                }
            }
        }
    }

    
}
