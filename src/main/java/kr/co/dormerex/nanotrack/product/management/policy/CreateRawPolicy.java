/*
 * Builds a new raw product record from a create request and stores it. setCreateInfo runs a series
 * of named validation rules against the request, then copies the request's fields onto the new
 * Product and resets its counters and rework fields. It then adjusts the product state according
 * to the grade and places the product on its process flow. It checks the flow, operation, machine
 * and recipe against that placement and derives the area when none was given. create only inserts
 * whatever newProduct holds, so it relies on setCreateInfo having filled that object first.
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
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.CreateRawInfo;

import org.apache.commons.lang.StringUtils;

/**
 * CreateRawPolicy Class for ProductService
 *
 */
public class CreateRawPolicy extends AbstractProductFactoryPolicy
{
	/**
	 * oldProduct is used here only as an argument to the process-operation move, and every other
	 * value is written into newProduct. The early validations run before newProduct's key is set,
	 * so they use a separate key that carries only the requested product name.
	 */
	public void setCreateInfo(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		// These casts assume that the caller passes Product objects and a CreateRawInfo request;
		// any other type fails with a ClassCastException.
		Product newProductData = (Product) newProduct;
		Product oldProductData = (Product) oldProduct;
		
		CreateRawInfo createRawInfo = (CreateRawInfo) transitionInfo;

		// This key exists only for the validation calls that run before newProductData's own key
		// receives the product name.
		ProductKey productKey = new ProductKey();
		productKey.setProductName(createRawInfo.getProductName());
		
		// Factory is exist
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
				"FactoryNotFound", productKey, new Object[] { createRawInfo.getFactoryName() });
		
		// Area is exist
		if (StringUtils.isNotEmpty(createRawInfo.getAreaName()))
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
					"AreaNotFound", productKey, new Object[] { createRawInfo.getAreaName() });

		// check product specification exist
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
				"ProductSpecNotFound", productKey, new Object[] { createRawInfo.getFactoryName(), createRawInfo.getProductSpecName(), createRawInfo.getProductSpecVersion() });
		// A second specification is optional: it is checked only when a name is given, using its
		// own version and the same factory.
		if (StringUtils.isNotEmpty(createRawInfo.getProductSpec2Name()))
		{
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
					"ProductSpecNotFound", productKey, new Object[] { createRawInfo.getFactoryName(), createRawInfo.getProductSpec2Name(), createRawInfo.getProductSpec2Version() });
		}

		// Each rule call passes the behavior name and this class's name along with the rule name,
		// and the Object array carries that rule's arguments in order.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
				"CarrierPositionOutOfRange", productKey, new Object[] { createRawInfo.getPosition() });
	
		// The same range rule is applied to each sub-product unit quantity, one call per quantity.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
				"SubProductUnitQuantityOutOfRange", productKey, new Object[] { createRawInfo.getSubProductUnitQuantity1() });
	
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
				"SubProductUnitQuantityOutOfRange", productKey, new Object[] { createRawInfo.getSubProductUnitQuantity2() });
	
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
				"UndefinedProductGrade", productKey, new Object[] { createRawInfo.getFactoryName(), createRawInfo.getProductGrade() });

		// Each grade string is checked against the unit quantity with the same index, so grades 1
		// pairs with quantity 1 and grades 2 pairs with quantity 2.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
				"InvalidLengthOfSubProductGrades", productKey, new Object[] { createRawInfo.getSubProductGrades1(), createRawInfo.getSubProductUnitQuantity1() });
	
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
				"InvalidLengthOfSubProductGrades", productKey, new Object[] { createRawInfo.getSubProductGrades2(), createRawInfo.getSubProductUnitQuantity2() });
	
		// The requested due date is judged against the event time, not against any time taken from
		// the request.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
				"InvalidDueDate", productKey, new Object[] { createRawInfo.getDueDate(), eventInfo.getEventTime() });
    
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
				"PriorityOutOfRange", productKey, new Object[] { createRawInfo.getPriority() });
	
		// All three parts of the state are passed in one call, so the rule sees them as a
		// combination.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
				"InvalidProductState", productKey, new Object[] { createRawInfo.getProductState(), createRawInfo.getProductProcessState(), createRawInfo.getProductHoldState() });
								
		if (StringUtils.isNotEmpty(createRawInfo.getMachineName()))
		{
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
					"MachineNotFound", productKey, new Object[] { createRawInfo.getMachineName() });
		}
			
		// This recipe check also passes the machine name, and it runs whenever a recipe name is
		// present, even if no machine was given.
		if (StringUtils.isNotEmpty(createRawInfo.getMachineRecipeName()))
		{
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
					"MachineRecipeNotFound", productKey, new Object[] { createRawInfo.getMachineName(), createRawInfo.getMachineRecipeName() });
		}
 
		// **********************************************************
		// setCreateInfo(newObj & assistantData)
		// **********************************************************
		newProductData.getKey().setProductName(createRawInfo.getProductName());
		
		newProductData.setProductionType(createRawInfo.getProductionType());
		
		newProductData.setProductSpecName(createRawInfo.getProductSpecName());
		newProductData.setProductSpecVersion(createRawInfo.getProductSpecVersion());
		newProductData.setProductSpec2Name(createRawInfo.getProductSpec2Name());
		newProductData.setProductSpec2Version(createRawInfo.getProductSpec2Version());
		newProductData.setMaterialLocationName(createRawInfo.getMaterialLocationName());
		newProductData.setProcessGroupName(createRawInfo.getProcessGroupName());
		newProductData.setTransportGroupName(createRawInfo.getTransportGroupName());
		newProductData.setProductRequestName(createRawInfo.getProductRequestName());	
		// The original name falls back to the product's own name: a request for "P1" with no
		// original name records "P1" as the original.
		if (StringUtils.isEmpty(createRawInfo.getOriginalProductName()))
		{
			newProductData.setOriginalProductName(createRawInfo.getProductName());
		}
		else
		{
			newProductData.setOriginalProductName(createRawInfo.getOriginalProductName());
		}
		newProductData.setSourceProductName(createRawInfo.getSourceProductName());
		// A newly created product has no destination, so this field starts empty.
		newProductData.setDestinationProductName("");
		// LastEventFlag is set to "D" only when a source product is named; otherwise it keeps
		// whatever value newProductData already held.
		if (StringUtils.isNotEmpty(newProductData.getSourceProductName()))
		{
			newProductData.setLastEventFlag("D");
		}
		newProductData.setLotName(createRawInfo.getLotName());
		newProductData.setCarrierName(createRawInfo.getCarrierName());
		newProductData.setPosition(createRawInfo.getPosition());
		
		newProductData.setProductType(createRawInfo.getProductType());
		newProductData.setSubProductType(createRawInfo.getSubProductType());
		newProductData.setSubProductUnitQuantity1(createRawInfo.getSubProductUnitQuantity1());
		newProductData.setSubProductUnitQuantity2(createRawInfo.getSubProductUnitQuantity2());
		// The created and sub-product counters start at zero for the new product.
		newProductData.setCreateSubProductQuantity(0.0D);
		newProductData.setCreateSubProductQuantity1(0.0D);
		newProductData.setCreateSubProductQuantity2(0.0D);
		newProductData.setSubProductQuantity(0.0D);
		newProductData.setSubProductQuantity1(0.0D);
		newProductData.setSubProductQuantity2(0.0D);

		newProductData.setProductGrade(createRawInfo.getProductGrade());
		// Grade strings are copied only when the request gives them; an empty request value leaves
		// newProductData's existing value untouched.
		if (StringUtils.isNotEmpty(createRawInfo.getSubProductGrades1()))
		{
			newProductData.setSubProductGrades1(createRawInfo.getSubProductGrades1());
		}
		if (StringUtils.isNotEmpty(createRawInfo.getSubProductGrades2()))
		{
			newProductData.setSubProductGrades2(createRawInfo.getSubProductGrades2());
		}
		// These two setters replace the zeros assigned a few lines above with the request's
		// values.
		newProductData.setSubProductQuantity1(createRawInfo.getSubProductQuantity1());
		newProductData.setSubProductQuantity2(createRawInfo.getSubProductQuantity2());
		
		newProductData.setDueDate(createRawInfo.getDueDate());
		newProductData.setPriority(createRawInfo.getPriority());
		
		newProductData.setFactoryName(createRawInfo.getFactoryName());
		newProductData.setDestinationFactoryName("");
		
		newProductData.setAreaName(createRawInfo.getAreaName());
		
		newProductData.setProductState(createRawInfo.getProductState());
		newProductData.setProductProcessState(createRawInfo.getProductProcessState());
		newProductData.setProductHoldState(createRawInfo.getProductHoldState());

		// The creation time and user come from the event, not from the request.
		newProductData.setCreateTime(eventInfo.getEventTime());
		newProductData.setCreateUser(eventInfo.getEventUser());

        // Quantity Grade Change
        if(StringUtils.isNotEmpty(newProductData.getProductGrade()))
        {
        	// The grade definition is looked up by factory, the type "Product" and the grade; when
        	// no definition is found, the state is left as requested.
        	GradeDef pGradeDef = getGradeMap().getGradeDef(newProductData.getFactoryName(), "Product", newProductData.getProductGrade());

            if ( pGradeDef != null )
            {
            	// If the grade counts toward quantity, a product requested as Scrapped is moved to
            	// InProduction and its process state becomes Processing if that was requested,
            	// otherwise Idle. For example, Scrapped with Idle ends as InProduction with Idle.
            	// If the grade does not count toward quantity, an InProduction product is made
            	// Scrapped.
            	if(pGradeDef.isQuantityFlag())
            	{
                   if(StringUtils.equals(newProductData.getProductState(), getConstantMap().Prod_Scrapped))
            	   {   
                      // The same object is passed as both the source and the target of the state
                      // change.
                      makeProductState(newProductData, newProductData, getConstantMap().Prod_InProduction);
                      if(StringUtils.equals(createRawInfo.getProductProcessState(), getConstantMap().Prod_Processing))
	          	          newProductData.setProductProcessState(getConstantMap().Prod_Processing);
	      		   else
		          	      newProductData.setProductProcessState(getConstantMap().Prod_Idle);
            	   }
            	}
            	else
            	{
            	   if ( StringUtils.equals(newProductData.getProductState(), getConstantMap().Prod_InProduction))
            	   {
            	     makeProductState(newProductData, newProductData, getConstantMap().Prod_Scrapped);
                   }
            	}
            }
         }

		// This test reads the requested state, not the state the grade step may have changed.
		// NotAllocated and Allocated get a null in-production time and an empty user, and every
		// other state is stamped with the event's time and user.
		if (!(createRawInfo.getProductState().equals(getConstantMap().Prod_NotAllocated))
				&& !(createRawInfo.getProductState().equals(getConstantMap().Prod_Allocated)))
		{
			newProductData.setInProductionTime(eventInfo.getEventTime());
			newProductData.setInProductionUser(eventInfo.getEventUser());
		}
		else
		{
			newProductData.setInProductionTime(null);
			newProductData.setInProductionUser("");
		}

		// The last processing and last idle stamps are copied directly from the request.
		newProductData.setLastProcessingTime(createRawInfo.getLastProcessingTime());	
		newProductData.setLastProcessingUser(createRawInfo.getLastProcessingUser());
		newProductData.setLastIdleTime(createRawInfo.getLastIdleTime());
		newProductData.setLastIdleUser(createRawInfo.getLastIdleUser());

		newProductData.setProcessFlowName(createRawInfo.getProcessFlowName());
		newProductData.setProcessFlowVersion(createRawInfo.getProcessFlowVersion());
		// The rework fields start at NotInRework, a count of zero and an empty node. The move call
		// below still receives the request's own rework flag, count and node id.
		newProductData.setReworkState(getConstantMap().Prod_NotInRework);
		newProductData.setReworkCount(0L);
		newProductData.setReworkNodeId("");

		newProductData.setMachineName(createRawInfo.getMachineName());
		newProductData.setMachineRecipeName(createRawInfo.getMachineRecipeName());

		// check process flow and process operation is exist. and get node
		ProductServiceProxy.getProductProcessPolicyUtil().moveProductProcessOperation(oldProductData, newProductData,
				createRawInfo.getProcessFlowName(), createRawInfo.getProcessFlowVersion(),
				createRawInfo.getProcessOperationName(), createRawInfo.getProcessOperationVersion(),
				createRawInfo.getNodeStack(), createRawInfo.getReworkFlag(), createRawInfo.getReworkCount(), createRawInfo.getReworkNodeId(),
				MovePOFlag.MP_MoveFirst);

		// These checks read newProductData's flow and operation as they stand after
		// moveProductProcessOperation. That call is given the request's flow, operation, node
		// stack and rework data together with MP_MoveFirst. The rules are keyed by the product's
		// real key, which was set during the copy step.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
				"ProcessFlowNotFound", newProductData.getKey(), new Object[] { newProductData.getFactoryName(), newProductData.getProcessFlowName(), newProductData.getProcessFlowVersion() });
		
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
				"ProcessOperationNotFound", newProductData.getKey(), new Object[] { newProductData.getFactoryName(), newProductData.getProcessOperationName(), newProductData.getProcessOperationVersion() });
		
		// Check UndefinedMachine
		if (StringUtils.isNotEmpty(createRawInfo.getMachineName()))
		{
			// The machine is checked against the full spec, flow and operation context. The recipe
			// check is nested inside, so unlike the earlier MachineRecipeNotFound rule it runs
			// only when a machine is named.
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
					"UndefinedMachine", newProductData.getKey(),
					new Object[] { newProductData.getFactoryName(), newProductData.getProductSpecName(), newProductData.getProductSpecVersion(), newProductData.getProcessFlowName(), newProductData.getProcessFlowVersion(), newProductData.getProcessOperationName(), newProductData.getProcessOperationVersion(), newProductData.getMachineName() });
			// Check UndefinedMachineRecipe
			if (StringUtils.isNotEmpty(createRawInfo.getMachineRecipeName()))		
			{
				executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
						"UndefinedMachineRecipe", newProductData.getKey(),
						new Object[] { newProductData.getFactoryName(), newProductData.getProductSpecName(), newProductData.getProductSpecVersion(), newProductData.getProcessFlowName(), newProductData.getProcessFlowVersion(), newProductData.getProcessOperationName(), newProductData.getProcessOperationVersion(), newProductData.getMachineName(), newProductData.getMachineRecipeName() });
			}
		}
		
		// When the request gives no area, it is derived from the factory and the assigned process
		// operation; a requested area is kept as given, having already passed the AreaNotFound
		// rule.
		if (StringUtils.isEmpty(createRawInfo.getAreaName()))
		{
			String areaName = getAreaName(newProductData.getFactoryName(), newProductData.getProcessOperationName(),
					newProductData.getProcessOperationVersion());
			newProductData.setAreaName(areaName);
		}
		
	}
	
	/**
	 * This method runs no validation and sets no fields; it casts newProduct and inserts it
	 * through the product service.
	 */
	public void create(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		// **********************************************************
		// Main Process
		// **********************************************************
		Product newProductData = (Product) newProduct;
		// Insert Product Data into Database
        ProductServiceProxy.getProductService().insert(newProductData);
	}
}
