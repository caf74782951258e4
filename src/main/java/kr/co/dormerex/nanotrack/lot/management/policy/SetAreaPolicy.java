/*
 * Moves a lot and all of its unscrapped products to a named area. setArea validates the area name
 * with the AreaNotFound rule and then writes it onto the new lot. setAreaAllProducts sends a
 * product-level area change for every unscrapped product of the old lot, with no selection or
 * quantity check.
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
import kr.co.dormerex.nanotrack.lot.management.info.SetAreaInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

public class SetAreaPolicy extends AbstractLotPolicy{
    
    public void setArea(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
        Lot newLotData = (Lot)newLot;
        SetAreaInfo setAreaInfo = (SetAreaInfo)transitionInfo;

        // The area name is validated before it is written, so a failing rule leaves the new lot's
        // area as it was.
        executeValidation(eventInfo.getBehaviorName(),"AreaNotFound", newLotData.getKey(), new Object[] { setAreaInfo.getAreaName() });
        
        newLotData.setAreaName(setAreaInfo.getAreaName());
    }
    

    public void setAreaAllProducts(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
        Lot oldLotData = (Lot)oldLot;
        SetAreaInfo setAreaInfo = (SetAreaInfo)transitionInfo;
        
        List<Product> unscrapedProducts = null;
        try{
            unscrapedProducts = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
        } catch (NotFoundSignal nfs){            
            // the lot has no unscrapped products
        }
        
        // A null list, left by a NotFoundSignal from the lot service, skips the product updates
        // entirely.
        if(unscrapedProducts != null){
            for (Product product : unscrapedProducts) {
                // A fresh product-level SetAreaInfo is built for each product; the full package
                // name separates it from the imported lot-level class.
                kr.co.dormerex.nanotrack.product.management.info.SetAreaInfo prodSAInfo = new kr.co.dormerex.nanotrack.product.management.info.SetAreaInfo();
                prodSAInfo.setAreaName(setAreaInfo.getAreaName());
                // The inherited setProductUdfs is called with this product's name, the new info's
                // udf container and the request's ProductU sequence, before the area change is
                // sent.
                setProductUdfs(product.getKey().getProductName(), prodSAInfo.getUdfs(), setAreaInfo.getProductUSequence());
                
                ProductServiceProxy.getProductService().setArea(product.getKey(), eventInfo, prodSAInfo);
            }
        }
    }
}
