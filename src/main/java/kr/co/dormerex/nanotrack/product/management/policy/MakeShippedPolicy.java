/*
 * Marks a product as shipped and records where it goes. makeShipped checks the state, the target
 * factory, the area and the relation between the old and target factories. makeShippedWS checks
 * only the state and the factory relation. Both then set the shipped state and, depending on the
 * direct-ship flag, either move the product into the target factory at once or keep its current
 * factory and store the target as destination, which MakeReceivedPolicy later promotes to the
 * factory.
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
import kr.co.dormerex.nanotrack.product.management.info.MakeShippedInfo;

public class MakeShippedPolicy extends AbstractProductPolicy {

	public void makeShipped(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal,
			FrameworkErrorSignal, InvalidStateTransitionSignal {
		Product newProductData=(Product)newProduct;
		Product oldProductData=(Product)oldProduct;
		MakeShippedInfo makeShippedInfo =(MakeShippedInfo) transitionInfo;
		
		/************************************************
		 *  Validation for State
		 ***********************************************/
		
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState", newProductData.getKey(),
				new Object[] {  oldProductData.getProductState(), oldProductData.getProductProcessState(), oldProductData.getProductHoldState() });
		
		/************************************************
		 *  Validation for Reference
		 ***********************************************/
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "FactoryNotFound", newProductData.getKey(),
				new Object[] { makeShippedInfo.getFactoryName() });

		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AreaNotFound", newProductData.getKey(),
				new Object[] {  makeShippedInfo.getAreaName()  });	

		// The relation is checked for the pair of target factory and the old product's factory, in
		// that order.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "UndefinedFactoryRelation", newProductData.getKey(),
				new Object[] { makeShippedInfo.getFactoryName(), oldProductData.getFactoryName() });
		
		/************************************************
		 *  Set Attribute
		 ***********************************************/			
 
		// A product in production is set to shipped directly, clearing hold and process state
		if(newProductData.getProductState().equals(getConstantMap().Prod_InProduction)){
			
			// The branch tests newProduct rather than oldProduct, and writes the fields here
			// instead of through makeProductState. The else path leaves the hold and process
			// states to makeProductState.
			newProductData.setProductState(getConstantMap().Prod_Shipped);
			newProductData.setProductHoldState("");
			newProductData.setProductProcessState("");
			
		}else
			makeProductState(oldProductData,newProductData,getConstantMap().Prod_Shipped);
		
		// "Y" matches in either case, and a null flag counts as not direct. For example, y sets
		// the factory to the target, while N, empty or null keep the current factory and set only
		// the destination factory.
		if ("Y".equalsIgnoreCase(makeShippedInfo.getDirectShipFlag()))
		{
			newProductData.setFactoryName(makeShippedInfo.getFactoryName());
		}
		else
		{
			newProductData.setDestinationFactoryName(makeShippedInfo.getFactoryName());
		}
		
		// The area is overwritten in both branches, even when the request carries no area.
		newProductData.setAreaName(makeShippedInfo.getAreaName());
	}

	/**
	 * Differs from makeShipped in skipping the factory and area checks and in always writing the
	 * state fields itself. The hold state becomes not-on-hold rather than empty, which is the
	 * value the state gate in makeReceivedWS requires.
	 */
	public void makeShippedWS(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal,
			FrameworkErrorSignal, InvalidStateTransitionSignal {
		Product newProductData=(Product)newProduct;
		Product oldProductData=(Product)oldProduct;
		MakeShippedInfo makeShippedInfo =(MakeShippedInfo) transitionInfo;
		
		/************************************************
		 *  Validation for State
		 ***********************************************/
		
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState", newProductData.getKey(),
				new Object[] {  oldProductData.getProductState(), oldProductData.getProductProcessState(), oldProductData.getProductHoldState() });
		
		/************************************************
		 *  Validation for Reference
		 ***********************************************/	

		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "UndefinedFactoryRelation", newProductData.getKey(),
				new Object[] { makeShippedInfo.getFactoryName(), oldProductData.getFactoryName() });
		
		/************************************************
		 *  Set Attribute
		 ***********************************************/			
			
		newProductData.setProductState(getConstantMap().Prod_Shipped);
		newProductData.setProductHoldState(getConstantMap().Prod_NotOnHold);
		newProductData.setProductProcessState("");

		// Same direct-ship rule as makeShipped: only a case-insensitive Y changes the factory, and
		// anything else sets the destination.
		if ("Y".equalsIgnoreCase(makeShippedInfo.getDirectShipFlag()))
		{
			newProductData.setFactoryName(makeShippedInfo.getFactoryName());
		}
		else
		{
			newProductData.setDestinationFactoryName(makeShippedInfo.getFactoryName());
		}
		
		newProductData.setAreaName(makeShippedInfo.getAreaName());
	}
}
