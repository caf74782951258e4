/*
 * Moves a product into a lot and a carrier, after the same four checks as a plain carrier
 * assignment: product state, position range, the carrier already held, and the carrier's
 * existence. It then writes the last event flag "M", the lot, the carrier and the position onto
 * the new product data. The process state is changed only when the old product was in production
 * and a value was given. A grade flag of "2To1" also moves the grade 2 sub-product figures into
 * grade 1.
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
import kr.co.dormerex.nanotrack.product.management.info.AssignLotAndCarrierInfo;

import org.apache.commons.lang.StringUtils;

/**
 * Assign the product to the lot and the carrier.
 * 
 * <p>This class is used for Policy of the {@link Product} data object</p>
 */
public class AssignLotAndCarrierPolicy extends AbstractProductPolicy {
	
	/**
	 * oldProduct and newProduct must be Product instances and transitionInfo an
	 * AssignLotAndCarrierInfo; the new data is changed in place and nothing is returned.
	 */
	public void assignLotAndCarrier(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		// Initialize Data ===============================================================================
		Product newProductData     	= (Product) newProduct;
		// Old values feed the checks and decide below whether the process state may be replaced.
		Product oldProductData     	= (Product) oldProduct;
		
		// This transition info supplies the lot, carrier, position, process state and grade flag
		// for the event.
		AssignLotAndCarrierInfo assignLotAndCarrierInfo = (AssignLotAndCarrierInfo) transitionInfo;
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
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CarrierPositionOutOfRange", newProductData.getKey(), new Object[]{assignLotAndCarrierInfo.getPosition()});
		
		//==================================================================
		// The same Carrier cannot be assigned to Product.
		//==================================================================
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AlreadyAssignedToCarrier", newProductData.getKey(), new Object[]{oldProductData.getCarrierName(), assignLotAndCarrierInfo.getCarrierName()});
		
		//==================================================================
		// The Carrier should be an existent data.
		//==================================================================
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CarrierNotFound", newProductData.getKey(), new Object[]{assignLotAndCarrierInfo.getCarrierName()});
		
		//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		// Product Data Setting.
		//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		newProductData.setLastEventFlag("M");
		// The lot name is copied as given, with no check on it in this method.
		newProductData.setLotName(assignLotAndCarrierInfo.getLotName());
		newProductData.setCarrierName(assignLotAndCarrierInfo.getCarrierName());
		// Unlike the plain carrier assignment, the position is always written here, so a position
		// of 0 replaces the current one.
		newProductData.setPosition(assignLotAndCarrierInfo.getPosition());
		
		// Products that were not in production keep the process state they already have in the new
		// data.
		if(oldProductData.getProductState().equals(getConstantMap().Prod_InProduction))
		{	
			// A null or empty process state keeps the current one, since StringUtils.isNotEmpty is
			// false for both.
			if(StringUtils.isNotEmpty(assignLotAndCarrierInfo.getProductProcessState()))
				newProductData.setProductProcessState(assignLotAndCarrierInfo.getProductProcessState());
		}
		
		// Move grade 2 sub-product data into grade 1 and clear grade 2
		if("2To1".equals(assignLotAndCarrierInfo.getGradeFlag()))
		{
			// Grade 1 is overwritten, not added to; for example unit quantities of 4.0 and 5.0
			// become 5.0 and 0.0. A null or other flag skips this block.
			newProductData.setSubProductUnitQuantity1(newProductData.getSubProductUnitQuantity2());
			// Grade 2 is cleared only after its value has been copied into grade 1.
			newProductData.setSubProductUnitQuantity2(0.0);
			
			// Grades follow the same order: copy grade 2 into grade 1 first, then clear grade 2.
			newProductData.setSubProductGrades1(newProductData.getSubProductGrades2());
			newProductData.setSubProductGrades2("");
			
			// Quantities behave the same way; 2.0 and 7.0 become 7.0 and 0.0.
			newProductData.setSubProductQuantity1(newProductData.getSubProductQuantity2());
			newProductData.setSubProductQuantity2(0.0);
		}
	}
}
