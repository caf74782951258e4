/*
 * Records an event on the products of a lot that a request names. setEventSelectedProducts checks
 * the declared quantity against the ProductU sequence and reloads the old lot's unscrapped
 * products. For each name found there, it calls the product service's setEvent with that entry's
 * udfs.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

public class SetEventPolicy extends AbstractLotPolicy{
    
    public void setEventSelectedProducts(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
        Lot newLotData = (Lot)newLot;
        Lot oldLotData = (Lot)oldLot;
        SetEventInfo setEventInfo = (SetEventInfo)transitionInfo;
        
        // There is no lot-state check here, only the quantity rule, given the declared quantity
        // and the number of ProductU entries.
        executeValidation(eventInfo.getBehaviorName(),"InvalidProductQuantity", newLotData.getKey(), new Object[] {setEventInfo.getProductQuantity(),
                setEventInfo.getProductUSequence().size()});

        // A NotFoundSignal leaves the list null, and FindUtils.find then receives that null list
        // for every name.
        List<Product> unscrapedProducts = null;
        try{
            unscrapedProducts = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
        } catch (NotFoundSignal nfs){            
            // the lot has no unscrapped products
        }
        
        // Unlike the relocate and separate policies, a name not found among the unscrapped
        // products is skipped without an error.
        for (ProductU productU : setEventInfo.getProductUSequence()) {
            Product foundProduct = FindUtils.find(unscrapedProducts, productU.getProductName());
            
            if(foundProduct != null){
                kr.co.dormerex.nanotrack.product.management.info.SetEventInfo prodSEInfo = new kr.co.dormerex.nanotrack.product.management.info.SetEventInfo();
                prodSEInfo.setUdfs(productU.getUdfs());
                
                // setEvent receives a new ProductKey holding only the found product's name, not
                // the found product's own key object.
                ProductKey productKey = new ProductKey();
                productKey.setProductName(foundProduct.getKey().getProductName());
                
                ProductServiceProxy.getProductService().setEvent(productKey, eventInfo, prodSEInfo);
            }
        }
    }
}
