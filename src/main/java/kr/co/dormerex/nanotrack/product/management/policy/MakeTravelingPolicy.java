/*
 * Puts a product into the traveling state at a given area. The configured state check and an area
 * existence check run first. Then the inherited makeProductState sets the state and the area is
 * overwritten.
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
import kr.co.dormerex.nanotrack.product.management.info.MakeTravelingInfo;

public class MakeTravelingPolicy extends AbstractProductPolicy {

	public void makeTraveling(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal,
			FrameworkErrorSignal, InvalidStateTransitionSignal {
		Product newProductData=(Product)newProduct;
		Product oldProductData=(Product)oldProduct;
		// The cast throws ClassCastException if the transition info is not a MakeTravelingInfo.
		MakeTravelingInfo makeTravelingInfo =(MakeTravelingInfo) transitionInfo;		
		
		/************************************************
		 *  Validation for State
		 ***********************************************/
		
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState", newProductData.getKey(),
				new Object[] {  oldProductData.getProductState(), oldProductData.getProductProcessState(), oldProductData.getProductHoldState() });
		
		/************************************************
		 *  Validation for Reference
		 ***********************************************/		
		
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AreaNotFound", newProductData.getKey(),
				new Object[] {  makeTravelingInfo.getAreaName() });		
		
		/************************************************
		 *  Set Attribute
		 ***********************************************/		
			
		makeProductState(oldProductData, newProductData, getConstantMap().Prod_Traveling);
		// Unlike makeReceived, the area check above has no non-empty guard. An empty area is
		// therefore passed to the AreaNotFound rule and, if that rule lets it through, written
		// here as the new area.
		newProductData.setAreaName(makeTravelingInfo.getAreaName());
	}
}
