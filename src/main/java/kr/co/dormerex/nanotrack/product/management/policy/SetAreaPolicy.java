/*
 * Moves a product to another area. setArea runs the configured AreaNotFound check on the requested
 * name and then writes it to the new product.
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
import kr.co.dormerex.nanotrack.product.management.info.SetAreaInfo;

public class SetAreaPolicy extends AbstractProductPolicy{
	
	public void setArea(DataInfo oldProduct, DataInfo newProduct, 
			EventInfo eventInfo, TransitionInfo transitionInfo) throws  NotFoundSignal, 
	DuplicateNameSignal, FrameworkErrorSignal,InvalidStateTransitionSignal {
		Product newProductData = (Product) newProduct;
		SetAreaInfo setAreaInfo = (SetAreaInfo) transitionInfo;
		
		// AreaNotFound
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AreaNotFound",
				newProductData.getKey(),
				new Object[] {setAreaInfo.getAreaName()});
	
		// This runs only when the AreaNotFound check returns, so it writes the name that was just
		// checked.
		newProductData.setAreaName(setAreaInfo.getAreaName());
	}	
	
}
