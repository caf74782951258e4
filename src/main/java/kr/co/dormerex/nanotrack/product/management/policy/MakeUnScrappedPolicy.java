/*
 * Returns a scrapped product to production. After the configured state check, the inherited
 * makeProductState sets the in-production state. The process state is then chosen from the
 * request, and the grade is reset from the factory's product grade definition when one exists.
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
import kr.co.dormerex.nanotrack.product.management.info.MakeUnScrappedInfo;

public class MakeUnScrappedPolicy extends AbstractProductPolicy {

	public void makeUnScrapped(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal,
			FrameworkErrorSignal, InvalidStateTransitionSignal {
		Product newProductData=(Product)newProduct;
		Product oldProductData=(Product)oldProduct;
		MakeUnScrappedInfo makeUnScrappedInfo =(MakeUnScrappedInfo) transitionInfo;		
		
		/************************************************
		 *  Validation for State
		 ***********************************************/		

		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState", newProductData.getKey(),
				new Object[] {  oldProductData.getProductState(), oldProductData.getProductProcessState(), oldProductData.getProductHoldState() });
		
		/************************************************
		 *  Set Attribute
		 ***********************************************/	
				
		makeProductState(oldProductData, newProductData, getConstantMap().Prod_InProduction);
		
		// Runs after makeProductState so this choice is the final process state. Only the value
		// Processing keeps the product processing; any other requested value, including an empty
		// one, makes it Idle.
		if (makeUnScrappedInfo.getProductProcessState().equals(getConstantMap().Prod_Processing))
			newProductData.setProductProcessState(getConstantMap().Prod_Processing);
		else
			newProductData.setProductProcessState(getConstantMap().Prod_Idle);
		
		// Uses getGradeDefI with true, unlike the getGradeDefQ call with false in
		// MakeScrappedPolicy; a null result leaves the grade unchanged.
		GradeDef pGradef = getGradeMap().getGradeDefI(
				newProductData.getFactoryName(), "Product", true);
		if(pGradef != null)
			newProductData.setProductGrade(pGradef.getGrade());
	}
}
