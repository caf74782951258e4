/*
 * Marks a product completed: the old product's state, process state and hold state are checked
 * against the calling behavior, then the inherited state setter writes the completed constant into
 * the new product.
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

public class MakeCompletedPolicy 
extends AbstractProductPolicy
{
	/**
	 * oldProduct is read for validation and newProduct receives the new state; transitionInfo is
	 * not used here.
	 */
	public void makeCompleted(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo) 
	throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		//  Objectify
		Product				newProductData			=	(Product)				newProduct;
		Product				oldProductData			=	(Product)				oldProduct;

		// Validate newProduct State
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState", newProductData.getKey(), 
				new Object[] {
						oldProductData.getProductState(), 
						oldProductData.getProductProcessState(), 
						oldProductData.getProductHoldState()});

		// The validation must pass first, since a failed check throws before the state changes.
		makeProductState(oldProductData, newProductData, getConstantMap().Prod_Completed);
	}
}
