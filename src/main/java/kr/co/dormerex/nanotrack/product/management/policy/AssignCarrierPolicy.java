/*
 * Checks that a product may be placed in a carrier, then records the carrier on the new product
 * data. Four rules are passed in turn to executeValidation, each with a rule name, the product key
 * and the values it needs: the old product states, the requested position, the old and requested
 * carrier names, and the requested carrier name. The checks read the old product, and only then is
 * the new product changed in place, so nothing is returned and the caller saves the result.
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
import kr.co.dormerex.nanotrack.product.management.info.AssignCarrierInfo;

/**
 * Assign the Product to the Carrier.
 * 
 * <p>This policy is used for Policy of the {@link Product} data object</p>
 */
public class AssignCarrierPolicy extends AbstractProductPolicy {
	
	/**
	 * oldProduct and newProduct must be Product instances and transitionInfo an AssignCarrierInfo,
	 * or the casts below throw ClassCastException.
	 */
	public void assignCarrier(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		// Initialize Data ===============================================================================
		Product newProductData     	= (Product) newProduct;
		// The old data holds the values from before the event, so the state and carrier checks
		// test what the product was, not what this method writes.
		Product oldProductData     	= (Product) oldProduct;
		
		// The carrier name and position requested for this event come from this transition info.
		AssignCarrierInfo assignCarrierInfo = (AssignCarrierInfo) transitionInfo;
		//====================================================================================================
		
		//-----------------------------------------------------------
		// Checking
		//-----------------------------------------------------------
		//==================================================================
		// The Product state must allow this event.
		//==================================================================
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState", newProductData.getKey(), new Object[]{oldProductData.getProductState(), oldProductData.getProductProcessState(), oldProductData.getProductHoldState()});
		
		//==================================================================
		// The position should be within the Carrier's range.
		//==================================================================
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CarrierPositionOutOfRange", newProductData.getKey(), new Object[]{assignCarrierInfo.getPosition()});
		
		//==================================================================
		// The same Carrier cannot be assigned to the Product.
		//==================================================================
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AlreadyAssignedToCarrier", newProductData.getKey(), new Object[]{oldProductData.getCarrierName(), assignCarrierInfo.getCarrierName()});
		
		//==================================================================
		// The Carrier should be an existent data.
		//==================================================================
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CarrierNotFound", newProductData.getKey(), new Object[]{assignCarrierInfo.getCarrierName()});
			
		//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		// Product Carrier Setting
		//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		newProductData.setCarrierName(assignCarrierInfo.getCarrierName());
		// A position of 0 keeps whatever position the new data already has; for example 0 leaves
		// it unchanged, while 3 sets it to 3. Only the carrier name is always written.
		if(assignCarrierInfo.getPosition() != 0)
			newProductData.setPosition(assignCarrierInfo.getPosition());
	}
}
