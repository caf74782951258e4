/*
 * Lot-level handlers for putting a lot into a carrier. assignCarrier runs state and
 * already-assigned validations, writes the new carrier name onto the new lot image, then releases
 * the old carrier and puts the new one in use through the inherited helper. assignAllProducts
 * checks the product count, then assigns each listed product to the carrier name held by the new
 * lot image. In a flow that runs both methods, assignCarrier must therefore run first for the
 * products to follow the new carrier.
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
import kr.co.dormerex.nanotrack.lot.management.info.AssignCarrierInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;

public class AssignCarrierPolicy extends AbstractLotPolicy {
	
	/**
	 * The validations get the old lot's state, process state and hold state, then the old and
	 * requested carrier names. The new lot is changed only after both validation calls return.
	 */
	public void assignCarrier(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) 
    		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
    {
    	Lot newLotData = (Lot)newLot;
    	Lot oldLotData = (Lot)oldLot;
    	AssignCarrierInfo assignCarrierInfo = (AssignCarrierInfo)transitionInfo;
        
        //------------------------------------------------------------------------------------//
        // Validation                                                                         //
        //------------------------------------------------------------------------------------//        
        executeValidation(eventInfo.getBehaviorName(), "CanNotDoAtLotState", newLotData.getKey(), 
        		new Object[]{oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState()});
        
        executeValidation(eventInfo.getBehaviorName(), "AlreadyAssignedToCarrier", newLotData.getKey(), 
        		new Object[]{oldLotData.getCarrierName(), assignCarrierInfo.getCarrierName()});
        
        //------------------------------------------------------------------------------------//
        // Set                                                                                //
        //------------------------------------------------------------------------------------//
        newLotData.setCarrierName(assignCarrierInfo.getCarrierName());
        
        //------------------------------------------------------------------------------------//
        // Release the old carrier and put the new carrier in use                             //
        //------------------------------------------------------------------------------------//
        assignLotCarrier(eventInfo, newLotData.getKey().getLotName(), 
        		oldLotData.getCarrierName(), newLotData.getCarrierName(), 
        		newLotData.getProcessOperationName(), 
        		newLotData.getProcessOperationVersion(),
        		assignCarrierInfo.getAssignCarrierUdfs(), 
        		assignCarrierInfo.getUdfs());
    }
	
	/**
	 * The validation compares the lot's current product quantity with the number of products
	 * listed in the request.
	 */
	public void assignAllProducts(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) 
    		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal{
		Lot newLotData = (Lot)newLot;
    	Lot oldLotData = (Lot)oldLot;    		
        AssignCarrierInfo assignCarrierInfo = (AssignCarrierInfo)transitionInfo;
        
        //------------------------------------------------------------------------------------//
        // Validation                                                                         //
        //------------------------------------------------------------------------------------//        
        executeValidation(eventInfo.getBehaviorName(), "InvalidCurrentProductQuantity", newLotData.getKey(), 
        		new Object[]{oldLotData.getProductQuantity(), assignCarrierInfo.getProductPSequence().size()});
        
        // A NotFoundSignal from the lookup is caught and ignored, which leaves sequence null when
        // it is handed to FindUtils.find below.
        List<Product> sequence = null;        
        try {
        	sequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
		} catch (NotFoundSignal e) {			
		}
        
        //------------------------------------------------------------------------------------//
        // Assign                                                                             //
        //------------------------------------------------------------------------------------//
        for(ProductP productP : assignCarrierInfo.getProductPSequence())
        {	
        	// Each listed product must be among the lot's unscrapped products. If it is not, a
        	// FrameworkErrorSignal names the lot key, the product and the lot.
        	Product product = FindUtils.find(sequence, productP.getProductName());
        	if(product == null)
        	{
        		throw new FrameworkErrorSignal("ProductNotInLotException", 
						new Object[]{ObjectUtil.getString(newLotData.getKey()), productP.getProductName(), newLotData.getKey().getLotName()});
            }
        	// The fully qualified name is needed because the lot-level AssignCarrierInfo, which
        	// shares this simple name, is already imported.
        	kr.co.dormerex.nanotrack.product.management.info.AssignCarrierInfo prodACInfo = new kr.co.dormerex.nanotrack.product.management.info.AssignCarrierInfo();
        	prodACInfo.setCarrierName(newLotData.getCarrierName());
        	prodACInfo.setPosition(productP.getPosition());
        	prodACInfo.setUdfs(productP.getUdfs());
        	
			// Every product is assigned under the same event, each with its own position and udfs
			// from its ProductP entry.
			ProductServiceProxy.getProductService().assignCarrier(product.getKey(), eventInfo, prodACInfo);
        }		
	}
}
