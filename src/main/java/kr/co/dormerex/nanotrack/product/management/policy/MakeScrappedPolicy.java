/*
 * Moves a product to the scrapped state after the configured state check. It then resets the
 * product's grade from the factory's product grade definition when one is found.
 */
package kr.co.dormerex.nanotrack.product.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.grade.GradeDef;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.data.Product;

public class MakeScrappedPolicy extends AbstractProductPolicy {

	public void makeScrapped(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal,
			FrameworkErrorSignal, InvalidStateTransitionSignal {
		Product newProductData=(Product)newProduct;
		Product oldProductData=(Product)oldProduct;

		/************************************************
		 *  Validation for State
		 ***********************************************/
		
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState", newProductData.getKey(),
				new Object[] {  oldProductData.getProductState(), oldProductData.getProductProcessState(), oldProductData.getProductHoldState() });		

		/************************************************
		 *  Set Attribute
		 ***********************************************/	
		
		makeProductState(oldProductData,newProductData,getConstantMap().Prod_Scrapped);	
			
		// Called with the factory, the kind Product and false. MakeUnScrappedPolicy uses
		// getGradeDefI with true instead.
		GradeDef pGradeDef = getGradeMap().getGradeDefQ(
				newProductData.getFactoryName(), "Product", false);
		// When no definition comes back, the product keeps its current grade, so a missing grade
		// setup does not block the scrap.
		if(pGradeDef != null)
			newProductData.setProductGrade(pGradeDef.getGrade());
	}
}
