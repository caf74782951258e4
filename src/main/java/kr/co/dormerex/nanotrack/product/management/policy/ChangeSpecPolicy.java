/*
 * Rewrites a product's specification and placement data and moves it onto a requested process flow
 * and operation. changeSpec first validates the requested factory, area, specs, position,
 * sub-product quantities, due date, priority and states. It then copies them onto the new record,
 * resets the grade when the state crosses scrapped, and applies the "2To1" slot shift. Next it
 * calls the product process policy utility with MovePOFlag.MP_NoMove. The resulting flow and
 * operation are validated afterwards, and an empty area is filled from the operation. The pre- and
 * post-action overrides forward the old and new records to that same utility.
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
import kr.co.dormerex.nanotrack.generic.policy.MovePOFlag;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.ChangeSpecInfo;

import org.apache.commons.lang.StringUtils;

public class ChangeSpecPolicy extends AbstractProductPolicy
{
	/**
	 * A value of -1 for the position or for either sub-product unit quantity means not supplied:
	 * it skips both the validation and the assignment, so the stored value stays. For example,
	 * position -1 keeps the current lot, carrier and position together.
	 */
	public void changeSpec(DataInfo anObjectInDB, DataInfo dataInfo, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Product newProduct = (Product) dataInfo; 
		Product oldProduct = (Product) anObjectInDB; 
		ChangeSpecInfo changeSpecInfo = (ChangeSpecInfo) transitionInfo;
		
		// Validation
		executeValidation(eventInfo.getBehaviorName(),
						  this.getClass().getName(), "CanNotDoAtProductState",
						  newProduct.getKey(),
						  new Object[] {oldProduct.getProductState(), oldProduct.getProductProcessState(), oldProduct.getProductHoldState()});
		
		// validation of Product Info.
			// Validation of FactoryName 
		executeValidation(eventInfo.getBehaviorName(),
						  this.getClass().getName(), "FactoryNotFound",
						  newProduct.getKey(),
						  new Object[] {changeSpecInfo.getFactoryName()});
		
			// Validation of AreaName
		if (StringUtils.isNotEmpty(changeSpecInfo.getAreaName()))
			executeValidation(eventInfo.getBehaviorName(),
							  this.getClass().getName(), "AreaNotFound",
							  newProduct.getKey(),
							  new Object[] {changeSpecInfo.getAreaName()});
		
			// Validation of productSpecName and version
		executeValidation(eventInfo.getBehaviorName(),
						  this.getClass().getName(), "ProductSpecNotFound",
						  newProduct.getKey(),
						  new Object[] {changeSpecInfo.getFactoryName(), changeSpecInfo.getProductSpecName(), changeSpecInfo.getProductSpecVersion()});
		
		// The second spec is validated only when named, but its name and version are copied below
		// regardless, so an empty requested name empties the field on the new copy.
		if(StringUtils.isNotEmpty(changeSpecInfo.getProductSpec2Name()))
		{
			 executeValidation(eventInfo.getBehaviorName(),
					 		   this.getClass().getName(), "ProductSpecNotFound",
					 		   newProduct.getKey(),
					 		   new Object[] {changeSpecInfo.getFactoryName(), changeSpecInfo.getProductSpec2Name(), changeSpecInfo.getProductSpec2Version()});
		}
			// Validation of Position
		if(changeSpecInfo.getPosition() != -1)
			 executeValidation(eventInfo.getBehaviorName(),
					 		   this.getClass().getName(), "CarrierPositionOutOfRange",
					 		   newProduct.getKey(),
					 		   new Object[] {changeSpecInfo.getPosition()});
		
			// Validation of subProductUnitQuantity1
		if(changeSpecInfo.getSubProductUnitQuantity1() != -1)
			 executeValidation(eventInfo.getBehaviorName(),
					 		   this.getClass().getName(), "SubProductUnitQuantityOutOfRange",
					 		   newProduct.getKey(),
					 		   new Object[] {changeSpecInfo.getSubProductUnitQuantity1()});
		
			// Validation of subProductUnitQuantity2
		if(changeSpecInfo.getSubProductUnitQuantity2() != -1)
			 executeValidation(eventInfo.getBehaviorName(),
					 		   this.getClass().getName(), "SubProductUnitQuantityOutOfRange",
					 		   newProduct.getKey(),
					 		   new Object[] {changeSpecInfo.getSubProductUnitQuantity2()});
		
			//Validation of dueDate
		executeValidation(eventInfo.getBehaviorName(),
				 		  this.getClass().getName(), "InvalidDueDate",
				 		  newProduct.getKey(),
				 		  new Object[] {changeSpecInfo.getDueDate(), eventInfo.getEventTime()});
		
		  	//Validation of priority 
		 executeValidation(eventInfo.getBehaviorName(),
  		  this.getClass().getName(), "PriorityOutOfRange",
  		  newProduct.getKey(),
  		  new Object[] {changeSpecInfo.getPriority()});
		 
		// The three requested states are validated as one combination, and only when a product
		// state is given; the same condition guards the assignment further down.
		if(StringUtils.isNotEmpty(changeSpecInfo.getProductState()))
		{
			Object[] productStates = { changeSpecInfo.getProductState(),
									   changeSpecInfo.getProductProcessState(),
									   changeSpecInfo.getProductHoldState()
			};
			executeValidation(	eventInfo.getBehaviorName(),
								this.getClass().getName(), "InvalidProductState",
								newProduct.getKey(),
								productStates);
		}
		
		// Make New Product Data
		newProduct.setProductionType(changeSpecInfo.getProductionType());
		// Spec name and version are copied unconditionally, after the lookup above was run for
		// them in the requested factory.
		newProduct.setProductSpecName(changeSpecInfo.getProductSpecName());
		newProduct.setProductSpecVersion(changeSpecInfo.getProductSpecVersion());
		newProduct.setProductSpec2Name(changeSpecInfo.getProductSpec2Name());
		newProduct.setProductSpec2Version(changeSpecInfo.getProductSpec2Version());
		
		// An empty or null request name keeps the stored one.
		if(StringUtils.isNotEmpty(changeSpecInfo.getProductRequestName()))
			newProduct.setProductRequestName(changeSpecInfo.getProductRequestName());
		
		// Lot and carrier names are applied only together with a real position, so a request with
		// position -1 leaves the product on its current carrier.
		if(changeSpecInfo.getPosition() != -1)
		{
			newProduct.setLotName(changeSpecInfo.getLotName());
			newProduct.setCarrierName(changeSpecInfo.getCarrierName());
			newProduct.setPosition(changeSpecInfo.getPosition());
		}
		
		if(changeSpecInfo.getSubProductUnitQuantity1() != -1)
		{
			newProduct.setSubProductUnitQuantity1(changeSpecInfo.getSubProductUnitQuantity1());
		}
		if(changeSpecInfo.getSubProductUnitQuantity2() != -1)
		{
			newProduct.setSubProductUnitQuantity2(changeSpecInfo.getSubProductUnitQuantity2());
		}
		// Due date, priority, factory and area are overwritten every time; an empty area is
		// replaced at the end of the method.
		newProduct.setDueDate(changeSpecInfo.getDueDate());
		newProduct.setPriority(changeSpecInfo.getPriority());
		newProduct.setFactoryName(changeSpecInfo.getFactoryName());
		newProduct.setAreaName(changeSpecInfo.getAreaName());
		
		if(StringUtils.isNotEmpty(changeSpecInfo.getProductState()))
		{
			// Change Product State.
			newProduct.setProductState(changeSpecInfo.getProductState());
			newProduct.setProductProcessState(changeSpecInfo.getProductProcessState());
			newProduct.setProductHoldState(changeSpecInfo.getProductHoldState());

			// The grade follows a crossing of the scrapped boundary. Entering scrapped takes the
			// grade from getGradeDefQ with false, leaving it takes the grade from getGradeDefI
			// with true, and a null lookup keeps the current grade. For example, in production to
			// scrapped takes the first branch, while scrapped to scrapped takes neither.
			if(!oldProduct.getProductState().equals(getConstantMap().Prod_Scrapped) && newProduct.getProductState().equals(getConstantMap().Prod_Scrapped))
			{
				GradeDef pGradeDef = getGradeMap().getGradeDefQ(newProduct.getFactoryName(), "Product", false);
				if(pGradeDef != null)
				{
					newProduct.setProductGrade(pGradeDef.getGrade());
				}
			}
			else if(oldProduct.getProductState().equals(getConstantMap().Prod_Scrapped) && !newProduct.getProductState().equals(getConstantMap().Prod_Scrapped))
			{
				GradeDef pGradeDef = getGradeMap().getGradeDefI(newProduct.getFactoryName(), "Product", true);
				if(pGradeDef != null)
				{
					newProduct.setProductGrade(pGradeDef.getGrade());
				}
			}
		}
		
		// "2To1" shifts slot 2 into slot 1 and resets slot 2; because it runs after the -1
		// handling, it copies whatever slot 2 now holds. With unit quantity 4, grades "AB" and
		// quantity 3 in slot 2, slot 1 becomes 4, "AB", 3, and slot 2 becomes 0, "" and 0.
		if(StringUtils.equals(changeSpecInfo.getGradeFlag(), "2To1"))
		{
			//** 첫번째 grade 부활
			newProduct.setSubProductUnitQuantity1(newProduct.getSubProductUnitQuantity2());
			newProduct.setSubProductUnitQuantity2(0);
			newProduct.setSubProductGrades1(newProduct.getSubProductGrades2());
			newProduct.setSubProductGrades2("");		
			newProduct.setSubProductQuantity1(newProduct.getSubProductQuantity2());
			newProduct.setSubProductQuantity2(0);
		} 
		
		// Update New Process Info.
		ProductServiceProxy.getProductProcessPolicyUtil().moveProductProcessOperation(oldProduct, newProduct,
																					  changeSpecInfo.getProcessFlowName(),
																					  changeSpecInfo.getProcessFlowVersion(),
																					  changeSpecInfo.getProcessOperationName(),
																					  changeSpecInfo.getProcessOperationVersion(),
																					  changeSpecInfo.getNodeStack(), 
																					  "",
																					  0,
																					  "",
																					  MovePOFlag.MP_NoMove);
		
		// Validation of ProcessFlow
		executeValidation(eventInfo.getBehaviorName(),
						  this.getClass().getName(), "ProcessFlowNotFound",
						  newProduct.getKey(),
						  new Object[] {newProduct.getFactoryName(), newProduct.getProcessFlowName(), newProduct.getProcessFlowVersion()});
		
		
		// Validation of ProcessOperation
		executeValidation(eventInfo.getBehaviorName(),
						  this.getClass().getName(), "ProcessOperationNotFound",
						  newProduct.getKey(),
						  new Object[] {newProduct.getFactoryName(), newProduct.getProcessOperationName(), newProduct.getProcessOperationVersion()});
		
		// Set Default AreaName.
		if(StringUtils.isEmpty(changeSpecInfo.getAreaName()))
		{
			// The default area is derived from the operation that the move call above placed on
			// the new copy, so this step must stay after that call and after the two lookups.
			String areaName = getAreaName(newProduct.getFactoryName(), newProduct.getProcessOperationName(), newProduct.getProcessOperationVersion());
			newProduct.setAreaName(areaName);
		}
	}

	/**
	 * Hands both records to the process policy utility before the transition; the event and
	 * transition info are not used here.
	 */
	@Override
	public void executePreAction(DataInfo anObjectInDB, DataInfo dataInfo, EventInfo eventInfo, TransitionInfo transitionInfo)
	throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Product newProduct = (Product) dataInfo; 
		Product oldProduct = (Product) anObjectInDB; 
		
		ProductServiceProxy.getProductProcessPolicyUtil().executePreAction(oldProduct, newProduct);
	}

	/**
	 * Post-action counterpart of executePreAction; it also forwards the event info to the utility.
	 */
	@Override
	public void executePostAction(DataInfo anObjectInDB, DataInfo dataInfo, EventInfo eventInfo, TransitionInfo transitionInfo) 
	throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Product newProduct = (Product) dataInfo; 
		Product oldProduct = (Product) anObjectInDB; 
		
		ProductServiceProxy.getProductProcessPolicyUtil().executePostAction(oldProduct, newProduct, eventInfo);
	}
}
