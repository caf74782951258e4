/*
 * Changes a product's grade, carrier position and sub-product grade strings and quantities. When
 * the grade actually changes, it also moves the product between in-production and scrapped.
 * Validations run first on the stored state, the requested position, the grade and the sub-grade
 * lengths. The copy is then filled, and the state adjustment compares the new grade with the
 * stored one. Unlike the sibling policies, its validation calls omit the class name argument.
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
import kr.co.dormerex.nanotrack.product.management.info.ChangeGradeInfo;

import org.apache.commons.lang.StringUtils;

public class ChangeGradePolicy extends AbstractProductPolicy
{
	public void changeGrade(DataInfo anObjectInDB, DataInfo dataInfo, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Product newProduct = (Product) dataInfo; 
		Product oldProduct = (Product) anObjectInDB; 
		ChangeGradeInfo changeGradeInfo = (ChangeGradeInfo) transitionInfo;
		
		// Validation
		executeValidation(eventInfo.getBehaviorName(),
						  "CanNotDoAtProductState",
						  newProduct.getKey(),
						  new Object[] {oldProduct.getProductState(), oldProduct.getProductProcessState(), oldProduct.getProductHoldState()});
		
		// Position is validated here and later written unconditionally; no sentinel value skips
		// it, unlike in the spec-change policy.
		executeValidation(eventInfo.getBehaviorName(),
						  "CarrierPositionOutOfRange",
						  newProduct.getKey(),
						  new Object[] {changeGradeInfo.getPosition()});

		// Validations for productGrade
		executeValidation(eventInfo.getBehaviorName(),
						  "UndefinedProductGrade",
						  newProduct.getKey(),
						  new Object[] {oldProduct.getFactoryName(), changeGradeInfo.getProductGrade()});

		// Validations for subProductGrades1 and subProductGrades2
		executeValidation(eventInfo.getBehaviorName(),
				  		  "InvalidLengthOfSubProductGrades",
                          newProduct.getKey(),
                          new Object[] {changeGradeInfo.getSubProductGrades1(), oldProduct.getSubProductUnitQuantity1()});

		// Each sub-grade string is checked against the unit quantity of its own slot on the stored
		// product: slot 1 above and slot 2 here.
		executeValidation(eventInfo.getBehaviorName(),
						  "InvalidLengthOfSubProductGrades",
						  newProduct.getKey(),
						  new Object[] {changeGradeInfo.getSubProductGrades2(), oldProduct.getSubProductUnitQuantity2()});

		// Make New Product Data
		newProduct.setPosition(changeGradeInfo.getPosition());
		
		// The grade is overwritten before the comparison below, so that comparison reads the
		// requested grade from newProduct against the stored one.
		newProduct.setProductGrade(changeGradeInfo.getProductGrade());
		
		// Empty or null sub-grade strings leave the current value in place, whereas the two
		// quantities below are overwritten with whatever the request holds.
		if(StringUtils.isNotEmpty(changeGradeInfo.getSubProductGrades1()))
			newProduct.setSubProductGrades1(changeGradeInfo.getSubProductGrades1());
		if(StringUtils.isNotEmpty(changeGradeInfo.getSubProductGrades2()))
			newProduct.setSubProductGrades2(changeGradeInfo.getSubProductGrades2());
		
		newProduct.setSubProductQuantity1(changeGradeInfo.getSubProductQuantity1());
		newProduct.setSubProductQuantity2(changeGradeInfo.getSubProductQuantity2());
		
		// State moves only when the grade really changes. A grade with no definition, or one
		// without the quantity flag, scraps an in-production product, while a quantity-flagged
		// grade revives a scrapped one. For example, changing to a grade whose flag is false while
		// the stored state is in production yields scrapped. Keeping the same grade changes
		// nothing, even if that grade's definition lacks the flag.
		if(!StringUtils.equals(newProduct.getProductGrade(), oldProduct.getProductGrade()))
		{
			GradeDef pGradeDef = getGradeMap().getGradeDef(newProduct.getFactoryName(), "Product", newProduct.getProductGrade());
			if(pGradeDef == null || !pGradeDef.isQuantityFlag())
			{
				if(StringUtils.equals(oldProduct.getProductState(), getConstantMap().Prod_InProduction))
				{
					makeProductState(oldProduct, newProduct, getConstantMap().Prod_Scrapped);
				}
			}
			else
			{
				if(StringUtils.equals(oldProduct.getProductState(), getConstantMap().Prod_Scrapped))
				{
					makeProductState(oldProduct, newProduct, getConstantMap().Prod_InProduction);
					
					// The revived product gets Processing only when the request asks for it; any
					// other requested process state, including empty, falls back to Idle.
					if(StringUtils.equals(changeGradeInfo.getProductProcessState(), getConstantMap().Prod_Processing))
					{
						newProduct.setProductProcessState(getConstantMap().Prod_Processing);
					}
					else
					{
						newProduct.setProductProcessState(getConstantMap().Prod_Idle);
					}
				}
			}
		}
	}
}
