/*
 * Creates a new lot from a CreateAndAssignAllProductsInfo request and attaches its products.
 * setCreateInfo validates the request, fills the new lot with released, not-on-hold, not-in-rework
 * defaults and zero sub-product quantities, and moves it to its first operation through
 * moveLotProcessOperation with MP_MoveFirst. It then checks the machine, recipe, area, flow and
 * operation, and derives the area when none was given. assignCarrier sets the carrier and
 * optionally performs the carrier assignment, and assignAllProducts pushes the lot's spec, flow
 * and operation data into each listed product through changeSpec. assignAllProducts and
 * calculateQuantity read fields from newLot that setCreateInfo writes, and create inserts newLot
 * exactly as those steps left it.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.MovePOFlag;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.data.LotKey;
import kr.co.dormerex.nanotrack.lot.management.info.CreateAndAssignAllProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.ChangeSpecInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;

import org.apache.commons.lang.StringUtils;

public class CreateAndAssignAllProductsPolicy extends AbstractLotFactoryPolicy {
	public void setCreateInfo(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
			throws  NotFoundSignal, DuplicateNameSignal,
			FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		// Make data objects and Set info objects
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		CreateAndAssignAllProductsInfo createAndAssignAllProductsInfo = (CreateAndAssignAllProductsInfo)transitionInfo;
		
		// A separate key is built from the requested name because the early validations run before
		// newLotData's key is set. Checks after the flow move use newLotData.getKey() instead.
		LotKey lotKey = new LotKey();
		lotKey.setLotName(createAndAssignAllProductsInfo.getLotName());
		
		// Validate factory
		executeValidation(eventInfo.getBehaviorName(), "FactoryNotFound", lotKey,
				new Object[] { createAndAssignAllProductsInfo.getFactoryName() });
		
		// Check productSpec
			executeValidation(eventInfo.getBehaviorName(), "ProductSpecNotFound", lotKey, 
					new Object[] { createAndAssignAllProductsInfo.getFactoryName(),
							       createAndAssignAllProductsInfo.getProductSpecName(),
							       createAndAssignAllProductsInfo.getProductSpecVersion() });
			
			// The second product spec is optional and is validated only when its name is
			// non-empty.
			if(StringUtils.isNotEmpty(createAndAssignAllProductsInfo.getProductSpec2Name()))
			{
				executeValidation(eventInfo.getBehaviorName(), "ProductSpecNotFound", lotKey, 
						new Object[] { createAndAssignAllProductsInfo.getFactoryName(),
								       createAndAssignAllProductsInfo.getProductSpec2Name(),
								       createAndAssignAllProductsInfo.getProductSpec2Version() });
			}
		
		// Check productRequest
		executeValidation(eventInfo.getBehaviorName(), "ProductRequestNotFound", lotKey,
				new Object[] {createAndAssignAllProductsInfo.getProductRequestName() });
		
		// Check subProductUnitQuantity
			executeValidation(eventInfo.getBehaviorName(), "SubProductUnitQuantityOutOfRange", lotKey,
					new Object[] { createAndAssignAllProductsInfo.getSubProductUnitQuantity1() });
			
			// Each of the two sub-product unit quantities is range-checked by its own call against
			// the same rule.
			executeValidation(eventInfo.getBehaviorName(), "SubProductUnitQuantityOutOfRange", lotKey,
					new Object[] { createAndAssignAllProductsInfo.getSubProductUnitQuantity2() });
		
		// Check lotGrade
		executeValidation(eventInfo.getBehaviorName(), "UndefinedLotGrade", lotKey,
				new Object[] { createAndAssignAllProductsInfo.getFactoryName(), createAndAssignAllProductsInfo.getLotGrade() });
		
		// Check dueDate
		executeValidation(eventInfo.getBehaviorName(), "InvalidDueDate", lotKey,
				new Object[] { createAndAssignAllProductsInfo.getDueDate(), eventInfo.getEventTime() });
				
		// Check priority value
		executeValidation(eventInfo.getBehaviorName(), "PriorityOutOfRange", lotKey, new Object[] { createAndAssignAllProductsInfo.getPriority() });
		
		// The key name is set only after all request-level validations have passed.
		newLotData.getKey().setLotName(createAndAssignAllProductsInfo.getLotName());
		newLotData.setProductionType(createAndAssignAllProductsInfo.getProductionType());
		newLotData.setProductSpecName(createAndAssignAllProductsInfo.getProductSpecName());
		newLotData.setProductSpecVersion(createAndAssignAllProductsInfo.getProductSpecVersion());
		newLotData.setProductSpec2Name(createAndAssignAllProductsInfo.getProductSpec2Name());
		newLotData.setProductSpec2Version(createAndAssignAllProductsInfo.getProductSpec2Version());
		newLotData.setProcessGroupName(createAndAssignAllProductsInfo.getProcessGroupName());
		newLotData.setProductRequestName(createAndAssignAllProductsInfo.getProductRequestName());
		
		// When no original lot name is given, the lot's own name is used; for example, a request
		// for lot "A" without an original name stores "A".
		if(StringUtils.isNotEmpty(createAndAssignAllProductsInfo.getOriginalLotName()))
			newLotData.setOriginalLotName(createAndAssignAllProductsInfo.getOriginalLotName());
		else
			newLotData.setOriginalLotName(createAndAssignAllProductsInfo.getLotName());
		
		// The source lot name comes straight from the request, and assignAllProducts later uses
		// the same request field to decide where products are looked up.
		newLotData.setSourceLotName(createAndAssignAllProductsInfo.getSourceLotName());
		// The destination, parent and carrier start empty for a new lot. The carrier is filled
		// later by assignCarrier when the request supplies one.
		newLotData.setDestinationLotName("");
		
		// A non-empty source lot name marks the lot with the "D" last-event flag; otherwise the
		// flag is left as it was.
		if(StringUtils.isNotEmpty(newLotData.getSourceLotName()))
			newLotData.setLastEventFlag("D");
		
		// The root lot is the new lot itself.
		newLotData.setRootLotName(createAndAssignAllProductsInfo.getLotName());
		newLotData.setParentLotName("");
		newLotData.setCarrierName("");
		newLotData.setProductType(createAndAssignAllProductsInfo.getProductType());
		newLotData.setSubProductType(createAndAssignAllProductsInfo.getSubProductType());
		newLotData.setSubProductUnitQuantity1(createAndAssignAllProductsInfo.getSubProductUnitQuantity1());
		newLotData.setSubProductUnitQuantity2(createAndAssignAllProductsInfo.getSubProductUnitQuantity2());
		// The product quantity starts at the requested count, while all sub-product quantities
		// start at 0.0. calculateQuantity later recomputes them and overwrites the create* copies.
		newLotData.setCreateProductQuantity(createAndAssignAllProductsInfo.getProductQuantity());
		newLotData.setCreateSubProductQuantity(0.0);
		newLotData.setCreateSubProductQuantity1(0.0);
		newLotData.setCreateSubProductQuantity2(0.0);
		newLotData.setProductQuantity(createAndAssignAllProductsInfo.getProductQuantity());
		newLotData.setSubProductQuantity(0.0);
		newLotData.setSubProductQuantity1(0.0);
		newLotData.setSubProductQuantity2(0.0);
		newLotData.setLotGrade(createAndAssignAllProductsInfo.getLotGrade());
		newLotData.setDueDate(createAndAssignAllProductsInfo.getDueDate());
		newLotData.setPriority(createAndAssignAllProductsInfo.getPriority());
		newLotData.setFactoryName(createAndAssignAllProductsInfo.getFactoryName());
		newLotData.setDestinationFactoryName("");
		newLotData.setAreaName(createAndAssignAllProductsInfo.getAreaName());
		// Initial state values come from the constant map: released, initial process state and not
		// on hold.
		newLotData.setLotState(getConstantMap().Lot_Released);
		newLotData.setLotProcessState(getConstantMap().Lot_InitialProcessState);
		newLotData.setLotHoldState(getConstantMap().Lot_NotOnHold);
		newLotData.setCreateTime(eventInfo.getEventTime());
		newLotData.setCreateUser(eventInfo.getEventUser());
		newLotData.setReleaseTime(eventInfo.getEventTime());
		newLotData.setReleaseUser(eventInfo.getEventUser());
		newLotData.setLastLoggedInTime(createAndAssignAllProductsInfo.getLastLoggedInTime());
		newLotData.setLastLoggedInUser(createAndAssignAllProductsInfo.getLastLoggedInUser());
		newLotData.setLastLoggedOutTime(createAndAssignAllProductsInfo.getLastLoggedOutTime());
		newLotData.setLastLoggedOutUser(createAndAssignAllProductsInfo.getLastLoggedOutUser());
		newLotData.setProcessFlowName(createAndAssignAllProductsInfo.getProcessFlowName());
		newLotData.setProcessFlowVersion(createAndAssignAllProductsInfo.getProcessFlowVersion());
		// Rework fields get not-in-rework defaults here. The flow move below is given the
		// request's own rework flag, count and node id.
		newLotData.setReworkState(getConstantMap().Lot_NotInRework);
		newLotData.setReworkCount(0L);
		newLotData.setReworkNodeId("");
		newLotData.setMachineName(createAndAssignAllProductsInfo.getMachineName());
		// The machine and recipe names are stored before the move; they are validated only
		// afterwards.
		newLotData.setMachineRecipeName(createAndAssignAllProductsInfo.getMachineRecipeName());

		// Update processOperation info
		LotServiceProxy.getLotProcessPolicyUtil().moveLotProcessOperation(oldLotData, newLotData,
				                                                          createAndAssignAllProductsInfo.getProcessFlowName(),
				                                                          createAndAssignAllProductsInfo.getProcessFlowVersion(),
				                                                          createAndAssignAllProductsInfo.getProcessOperationName(),
				                                                          createAndAssignAllProductsInfo.getProcessOperationVersion(),
				                                                          createAndAssignAllProductsInfo.getNodeStack(),
				                                                          createAndAssignAllProductsInfo.getReworkFlag(),
				                                                          createAndAssignAllProductsInfo.getReworkCount(),
				                                                          createAndAssignAllProductsInfo.getReworkNodeId(),
				                                                          MovePOFlag.MP_MoveFirst);
		
		// Check machine
		executeValidation(eventInfo.getBehaviorName(), "MachineNotFound", newLotData.getKey(), 
				new Object[] { createAndAssignAllProductsInfo.getMachineName() });
		
		// This method never sets the process operation name and version directly; the checks from
		// here on read them from newLotData after the move call above.
		executeValidation(eventInfo.getBehaviorName(), "UndefinedMachine", newLotData.getKey(), 
				new Object[] { newLotData.getFactoryName(),
							   newLotData.getProductSpecName(),
							   newLotData.getProductSpecVersion(),
							   newLotData.getProcessFlowName(),
							   newLotData.getProcessFlowVersion(),
							   newLotData.getProcessOperationName(),
							   newLotData.getProcessOperationVersion(),
							   createAndAssignAllProductsInfo.getMachineName() });
		
		// Check machineRecipe
		if(StringUtils.isNotEmpty(createAndAssignAllProductsInfo.getMachineRecipeName()))
		{
			// Both recipe checks run only when a recipe name was supplied, so a lot may be created
			// without one.
			executeValidation(eventInfo.getBehaviorName(), "MachineRecipeNotFound", newLotData.getKey(), 
					new Object[] { createAndAssignAllProductsInfo.getMachineName(), createAndAssignAllProductsInfo.getMachineRecipeName() });
			
			executeValidation(eventInfo.getBehaviorName(), "UndefinedMachineRecipe", newLotData.getKey(), 
					new Object[] { newLotData.getFactoryName(),
								   newLotData.getProductSpecName(),
								   newLotData.getProductSpecVersion(),
								   newLotData.getProcessFlowName(),
								   newLotData.getProcessFlowVersion(),
								   newLotData.getProcessOperationName(),
								   newLotData.getProcessOperationVersion(),
								   createAndAssignAllProductsInfo.getMachineName(),
								   createAndAssignAllProductsInfo.getMachineRecipeName() });
		}
		
		// Check area
		if (StringUtils.isNotEmpty(createAndAssignAllProductsInfo.getAreaName()))
			executeValidation(eventInfo.getBehaviorName(), "AreaNotFound", lotKey,
					new Object[] { createAndAssignAllProductsInfo.getAreaName() });
		
		// Check processFlow and processOperation
		executeValidation(eventInfo.getBehaviorName(), "ProcessFlowNotFound", newLotData.getKey(),
				new Object[] { newLotData.getFactoryName(),
							   newLotData.getProcessFlowName(), 
							   newLotData.getProcessFlowVersion() });
		
		// The operation is checked using the values the move left on newLotData, not raw request
		// fields.
		executeValidation(eventInfo.getBehaviorName(), "ProcessOperationNotFound", newLotData.getKey(),
				new Object[] { newLotData.getFactoryName(),
							   newLotData.getProcessOperationName(), 
							   newLotData.getProcessOperationVersion() });
		
		// When no area was requested, it is derived from the factory and the operation reached by
		// the move. That is why this step comes last.
		if(StringUtils.isEmpty(createAndAssignAllProductsInfo.getAreaName()))
		{
			String areaName = getAreaName (newLotData.getFactoryName(),
										   newLotData.getProcessOperationName(),
									       newLotData.getProcessOperationVersion());
			
			newLotData.setAreaName(areaName);
		}
	}
	
	/**
	 * Carrier handling is done separately from field setup and relies on the process operation
	 * already present on newLotData.
	 */
	public void assignCarrier(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
			throws  NotFoundSignal, DuplicateNameSignal,
			FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		// Make data objects and Set info objects
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		CreateAndAssignAllProductsInfo createAndAssignAllProductsInfo = (CreateAndAssignAllProductsInfo)transitionInfo;
		
		// Assign lot to carrier
		if(StringUtils.isNotEmpty(createAndAssignAllProductsInfo.getCarrierName()))
		{
			// The carrier name is overwritten only when one is supplied; otherwise newLotData
			// keeps its current value.
			newLotData.setCarrierName(createAndAssignAllProductsInfo.getCarrierName());
		}
		
		// The assignment runs only when the flag equals exactly "Y"; for example, "y" or "N" skips
		// it. The old carrier is taken from oldLotData and the new one from newLotData.
		if(createAndAssignAllProductsInfo.getAssignCarrierFlag().equals("Y"))
		{
			assignLotCarrier(eventInfo, newLotData.getKey().getLotName(), oldLotData.getCarrierName(), newLotData.getCarrierName(), 
							 newLotData.getProcessOperationName(), newLotData.getProcessOperationVersion(), 
							 createAndAssignAllProductsInfo.getAssignCarrierUdfs(), createAndAssignAllProductsInfo.getUdfs());
		}
	}
	
	/**
	 * Applies the new lot's attributes to each product in the request's product sequence, after
	 * checking the requested quantity against the size of that sequence.
	 */
	public void assignAllProducts(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
			throws  NotFoundSignal, DuplicateNameSignal,
			FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		// Make data objects and Set info objects
		Lot newLotData = (Lot)newLot;
		// Only newLot is read here; the old lot snapshot is not used by this step.
		CreateAndAssignAllProductsInfo createAndAssignAllProductsInfo = (CreateAndAssignAllProductsInfo)transitionInfo;
		
		LotKey lotKey = new LotKey();
		lotKey.setLotName(createAndAssignAllProductsInfo.getLotName());
		
		// Assign product to carrier
		executeValidation(eventInfo.getBehaviorName(), "InvalidProductQuantity", lotKey,
				new Object[] { createAndAssignAllProductsInfo.getProductQuantity(),
							   createAndAssignAllProductsInfo.getProductPSequence().size() });
		
		// A single ChangeSpecInfo is shared by all products. Only position and udfs change per
		// product, so every other field is identical for each changeSpec call.
		ChangeSpecInfo prodCSInfo = new ChangeSpecInfo();
		
		prodCSInfo.setProductionType(newLotData.getProductionType());
		prodCSInfo.setProductSpecName(newLotData.getProductSpecName());
		prodCSInfo.setProductSpecVersion(newLotData.getProductSpecVersion());
		prodCSInfo.setProductSpec2Name(newLotData.getProductSpec2Name());
		prodCSInfo.setProductSpec2Version(newLotData.getProductSpec2Version());
		prodCSInfo.setProductRequestName(newLotData.getProductRequestName());
		prodCSInfo.setLotName(newLotData.getKey().getLotName());
		prodCSInfo.setCarrierName(newLotData.getCarrierName());
		// The position starts at -1 and is replaced by each product's own position before every
		// changeSpec call.
		prodCSInfo.setPosition(-1L);
		prodCSInfo.setSubProductUnitQuantity1(newLotData.getSubProductUnitQuantity1());
		prodCSInfo.setSubProductUnitQuantity2(newLotData.getSubProductUnitQuantity2());
		prodCSInfo.setDueDate(newLotData.getDueDate());
		prodCSInfo.setPriority(newLotData.getPriority());
		prodCSInfo.setFactoryName(newLotData.getFactoryName());
		prodCSInfo.setAreaName(newLotData.getAreaName());
		// Product state fields are passed as empty strings rather than copied from the lot.
		prodCSInfo.setProductState("");
		prodCSInfo.setProductProcessState("");
		prodCSInfo.setProductHoldState("");
		prodCSInfo.setProcessFlowName(newLotData.getProcessFlowName());
		prodCSInfo.setProcessFlowVersion(newLotData.getProcessFlowVersion());
		prodCSInfo.setProcessOperationName(newLotData.getProcessOperationName());
		prodCSInfo.setProcessOperationVersion(newLotData.getProcessOperationVersion());
		prodCSInfo.setNodeStack(newLotData.getNodeStack());
		
		// Without a source lot, product keys are built from the names alone and no membership
		// check is made. With a source lot, each name must be among that lot's products.
		if(StringUtils.isEmpty(createAndAssignAllProductsInfo.getSourceLotName()))
		{
			for(ProductP productP : createAndAssignAllProductsInfo.getProductPSequence())
			{
				ProductKey productKey = new ProductKey();
				productKey.setProductName(productP.getProductName());
				
				prodCSInfo.setPosition(productP.getPosition());
				prodCSInfo.setUdfs(productP.getUdfs());
				
				ProductServiceProxy.getProductService().changeSpec(productKey, eventInfo, prodCSInfo);
			}
		}
		else // Products taken from the source lot
		{
			// The product list is fetched once for the whole loop rather than once per product.
			List<Product> sequence = null;
			
			try
			{
				// A NotFoundSignal from the lot service is swallowed, leaving the sequence null
				// for the lookups below.
				sequence = LotServiceProxy.getLotService().allProducts(createAndAssignAllProductsInfo.getSourceLotName());
			}
			catch(NotFoundSignal ne){}
			
			for(ProductP productP : createAndAssignAllProductsInfo.getProductPSequence())
			{
				Product product = FindUtils.find(sequence, productP.getProductName());
				
				if(product != null)
				{
					prodCSInfo.setPosition(productP.getPosition());
					prodCSInfo.setUdfs(productP.getUdfs());
					
					ProductServiceProxy.getProductService().changeSpec(product.getKey(), eventInfo, prodCSInfo);				
				}
				else
				{
					// The first missing product aborts the step, and products earlier in the
					// sequence have already had their spec changed. The error carries the new lot
					// key, the product name and the source lot name.
					throw new FrameworkErrorSignal("ProductNotInLotException",
							new Object[] {ObjectUtil.getString(newLotData.getKey()), 
										  productP.getProductName(), 
										  createAndAssignAllProductsInfo.getSourceLotName() });	
				}
			}
		}
	}
	
	/**
	 * Runs after products are assigned, so the counts it computes reflect the lot's actual
	 * contents.
	 */
	public void calculateQuantity(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
			throws  NotFoundSignal, DuplicateNameSignal,
			FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		// Make data objects and Set info objects
		Lot newLotData = (Lot)newLot;
		
		// The common util recomputes the lot's quantities in place on newLotData.
		getCommonPolicyUtil().calculateQuantity(newLotData);
		
		// The create* quantities are copied from the recomputed values, replacing the requested
		// count and the zeros set in setCreateInfo.
		newLotData.setCreateProductQuantity(newLotData.getProductQuantity());
		newLotData.setCreateSubProductQuantity(newLotData.getSubProductQuantity());
		newLotData.setCreateSubProductQuantity1(newLotData.getSubProductQuantity1());
		newLotData.setCreateSubProductQuantity2(newLotData.getSubProductQuantity2());
	}
	
	public void create(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
			throws  NotFoundSignal, DuplicateNameSignal,
			FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		// Make data objects and Set info objects
		Lot newLotData = (Lot)newLot;
		
		// The lot is persisted with every field set by the earlier steps.
		LotServiceProxy.getLotService().insert(newLotData);
	}
}
