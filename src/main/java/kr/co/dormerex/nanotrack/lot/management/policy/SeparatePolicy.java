/*
 * Splits products off a lot into a new lot and sets the new lot's product and sub-product types.
 * separate changes only the new lot's fields after a state check. separateSelectedProducts calls
 * the product service's separate for each listed product, passing its sub-product details.
 * setEventUnselectedProducts records an event on every unscrapped product the request does not
 * mention. All three read a lot-level SeparateInfo, and the two product methods each fetch the old
 * lot's unscrapped products again.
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
import kr.co.dormerex.nanotrack.lot.management.info.SeparateInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductNSubProductPGQS;

import org.apache.commons.lang.StringUtils;

public class SeparatePolicy extends AbstractLotPolicy{
    
    /**
     * Checks the old lot's states, then fills the new lot's types from the request; an empty
     * request field means derive or keep the value rather than overwrite it.
     */
    public void separate(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
        Lot newLotData = (Lot)newLot;
        Lot oldLotData = (Lot)oldLot;
        SeparateInfo separateInfo = (SeparateInfo)transitionInfo;

        // The state rule gets the old lot's lot, process and hold states, keyed by the new lot.
        executeValidation(eventInfo.getBehaviorName(),"CanNotDoAtLotState", newLotData.getKey(), new Object[] {oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState()});

        // The sub-product type is read here before the block below can replace it. For example,
        // with an existing sub-product type A and request types empty and B, the result is product
        // type A and sub-product type B. Swapping the two blocks would give B for both.
        if(StringUtils.isEmpty(separateInfo.getProductType())){
            newLotData.setProductType(newLotData.getSubProductType());
        }
        else{
            newLotData.setProductType(separateInfo.getProductType());
        }
        
        // A null or empty sub-product type in the request leaves the new lot's value unchanged.
        if(StringUtils.isNotEmpty(separateInfo.getSubProductType())){
            newLotData.setSubProductType(separateInfo.getSubProductType());
        }
    }
    

    /**
     * Validates the quantity against the number of ProductNSubProductPGQS entries, then separates
     * each listed product found among the old lot's unscrapped products. It throws
     * ProductNotInLotException at the first name not found, after earlier products have already
     * been processed.
     */
    public void separateSelectedProducts(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
        Lot newLotData = (Lot)newLot;
        Lot oldLotData = (Lot)oldLot;
        SeparateInfo separateInfo = (SeparateInfo)transitionInfo;
        
        executeValidation(eventInfo.getBehaviorName(),"InvalidProductQuantity", newLotData.getKey(), new Object[] {separateInfo.getProductQuantity(),
                separateInfo.getProductNSubProductPGQSSequence().size()});

        List<Product> unscrapedProducts = null;
        try{
            unscrapedProducts = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
        } catch (NotFoundSignal nfs){            
            // the lot has no unscrapped products
        }
        
        for (ProductNSubProductPGQS prodSPGQS : separateInfo.getProductNSubProductPGQSSequence()) {
            Product foundProduct = FindUtils.find(unscrapedProducts, prodSPGQS.getProductName());
            
            if(foundProduct != null){
                // The full package name selects the product-level SeparateInfo, because the
                // lot-level class with the same simple name is imported.
                kr.co.dormerex.nanotrack.product.management.info.SeparateInfo prodSeparateInfo = new kr.co.dormerex.nanotrack.product.management.info.SeparateInfo();
                // The request's product type is copied as given, even when empty, not the value
                // separate derived for the lot.
                prodSeparateInfo.setProductType(separateInfo.getProductType());
                prodSeparateInfo.setSubProductType(separateInfo.getSubProductType());
                prodSeparateInfo.setSubProductPGQSSequence(prodSPGQS.getSubProductPGQSSequence());
                prodSeparateInfo.setUdfs(prodSPGQS.getUdfs());
                
                ProductServiceProxy.getProductService().separate(foundProduct.getKey(), eventInfo, prodSeparateInfo);
            }
            else{
                throw new FrameworkErrorSignal("ProductNotInLotException", new Object[] {ObjectUtil.getString(newLotData.getKey()), prodSPGQS.getProductName(),
                        oldLotData.getKey().getLotName()});
            }
        }
    }
    

    /**
     * Records an event with an empty SetEventInfo on each unscrapped product for which
     * findByProductNameOrSubProductName finds no entry in the request's sequence.
     */
    public void setEventUnselectedProducts(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
        Lot oldLotData = (Lot)oldLot;
        SeparateInfo separateInfo = (SeparateInfo)transitionInfo;
        
        List<Product> unscrapedProducts = null;
        try{
            unscrapedProducts = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
        } catch (NotFoundSignal nfs){            
            // the lot has no unscrapped products
        }
        
        // When the lot service reports no unscrapped products, the list is null and nothing
        // happens.
        if(unscrapedProducts != null){
            for (Product product : unscrapedProducts) {
                ProductNSubProductPGQS prodSPGQS = FindUtils.findByProductNameOrSubProductName(separateInfo.getProductNSubProductPGQSSequence(), product.getKey().getProductName());

                if(prodSPGQS == null){
                    SetEventInfo prodSEInfo = new SetEventInfo();
                    ProductServiceProxy.getProductService().setEvent(product.getKey(), eventInfo, prodSEInfo);
                }
            }
        }
    }
}
