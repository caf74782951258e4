/*
 * Applies a make-idle transition to a product record. It checks a MakeIdleInfo request against the
 * product's current state and writes the results into the new product object. Both makeIdle and
 * makeIdleS read the old product only for checks and keys, mutate the new product in place, and
 * move it to its target or next operation through the shared process policy util; makeIdleS adds a
 * scrap step when the grade changes. Within each transition method the order matters: validations
 * run before any field is written, and the operation move runs before the existence checks and
 * area lookup, which read the moved position. The overridden hooks pass the request's
 * consumed-materials list to material consumption and history, and delegate pre and post actions
 * to the same policy util.
 */
package kr.co.dormerex.nanotrack.product.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.grade.GradeDef;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.MovePOFlag;
import kr.co.dormerex.nanotrack.processoperationspec.ProcessOperationSpecServiceProxy;
import kr.co.dormerex.nanotrack.processoperationspec.management.data.ProcessOperationSpec;
import kr.co.dormerex.nanotrack.processoperationspec.management.data.ProcessOperationSpecKey;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.MakeIdleInfo;

import org.apache.commons.lang.StringUtils;

/**
 * Validation, state changes, area lookup, source product name and material handling are inherited
 * from AbstractProductPolicy; this class only decides which of them run for a make-idle request
 * and in what order.
 */
public class MakeIdlePolicy extends AbstractProductPolicy {
	/**
	 * Runs the make-idle transition: the old product and the request are checked, the idle stamp
	 * is set, the login rule is enforced, and the product state becomes Prod_Completed when
	 * completeFlag is Y in any case, otherwise Prod_Idle. Request fields are then copied over and
	 * the product is moved. Both DataInfo arguments must be Product instances and transitionInfo a
	 * MakeIdleInfo, or the casts below throw ClassCastException before any work is done.
	 */
	public void makeIdle(DataInfo oldProduct, DataInfo newProduct,EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Product newProductData = (Product) newProduct;
		Product oldProductData = (Product) oldProduct;
		
		MakeIdleInfo makeIdleInfo = (MakeIdleInfo) transitionInfo;
		
		// =========================================================================================
		// Validation
		// =========================================================================================
		executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "CanNotDoAtProductState", 
				          newProductData.getKey(), new Object[]{oldProductData.getProductState(), oldProductData.getProductProcessState(), oldProductData.getProductHoldState()});
		
		// Position is validated on every call, unlike the area, grades, machine and recipe,
		// which are checked only when present.
		if (StringUtils.isNotEmpty(makeIdleInfo.getAreaName()))
			executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "AreaNotFound", 
			                  newProductData.getKey(), new Object[]{makeIdleInfo.getAreaName()});
		
		// Each check is keyed by the event's behavior name, the runtime class name from getClass()
		// and a rule name, so a subclass instance would look rules up under its own class name;
		// the Object array carries that rule's arguments in order.
		executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "CarrierPositionOutOfRange",
		                  newProductData.getKey(), new Object[]{makeIdleInfo.getPosition()});
		
		// The requested grade is checked against the old product's factory name, the same factory
		// the grade is later written under.
		if (StringUtils.isNotEmpty(makeIdleInfo.getProductGrade()))
			executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "UndefinedProductGrade", 
					          newProductData.getKey(), new Object[]{oldProductData.getFactoryName(), makeIdleInfo.getProductGrade()});
		
		// Each grade string is checked together with the matching unit quantity of the old
		// product, grades1 with unit quantity 1 and grades2 with unit quantity 2, under one shared
		// rule name.
		if (StringUtils.isNotEmpty(makeIdleInfo.getSubProductGrades1()))
			executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "InvalidLengthOfSubProductGrades", 
				              newProductData.getKey(), new Object[]{makeIdleInfo.getSubProductGrades1(), oldProductData.getSubProductUnitQuantity1()});
		
		if (StringUtils.isNotEmpty(makeIdleInfo.getSubProductGrades2()))
			executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "InvalidLengthOfSubProductGrades", 
				              newProductData.getKey(), new Object[]{makeIdleInfo.getSubProductGrades2(), oldProductData.getSubProductUnitQuantity2()});
		
		if (StringUtils.isNotEmpty(makeIdleInfo.getMachineName()))
		{
			// Machine checks run only when a machine is named, and the recipe checks are nested
			// inside them, so a recipe sent without a machine is never validated yet is still
			// written to the product below.
			executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "MachineNotFound", 
							  newProductData.getKey(), new Object[]{makeIdleInfo.getMachineName()});
			
			// The machine is checked against the old product's spec, flow and operation, that is
			// the position before the move, not the target operation given in the request.
			executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "UndefinedMachine", 
					          newProductData.getKey(), new Object[]{oldProductData.getFactoryName(), 
					                                                oldProductData.getProductSpecName(), oldProductData.getProductSpecVersion(),
					                                                oldProductData.getProcessFlowName(), oldProductData.getProcessFlowVersion(),
					                                                oldProductData.getProcessOperationName(), oldProductData.getProcessOperationVersion(),
					                                                makeIdleInfo.getMachineName()});
			
			if (StringUtils.isNotEmpty(makeIdleInfo.getMachineRecipeName()))
			{
				executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "MachineRecipeNotFound", 
						          newProductData.getKey(), new Object[]{makeIdleInfo.getMachineName(), makeIdleInfo.getMachineRecipeName()});
				
				executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "UndefinedMachineRecipe", 
				                  newProductData.getKey(), new Object[]{oldProductData.getFactoryName(), 
				                                                        oldProductData.getProductSpecName(), oldProductData.getProductSpecVersion(),
				                                                        oldProductData.getProcessFlowName(), oldProductData.getProcessFlowVersion(),
				                                                        oldProductData.getProcessOperationName(), oldProductData.getProcessOperationVersion(),
				                                                        makeIdleInfo.getMachineName(), makeIdleInfo.getMachineRecipeName()});
			}
		}
		
		// =========================================================================================
		// Last idle time and user
		// =========================================================================================
		newProductData.setLastIdleTime(eventInfo.getEventTime());
		// Time and user come from the event, not the request, and are set whichever state is
		// chosen next.
		newProductData.setLastIdleUser(eventInfo.getEventUser());
		
		// =========================================================================================
		// Check loginRequired flag
		// =========================================================================================
		if ((StringUtils.isEmpty(makeIdleInfo.getProcessFlowName()) ||
			 StringUtils.isEmpty(makeIdleInfo.getProcessFlowVersion()) ||
			 StringUtils.isEmpty(makeIdleInfo.getProcessOperationName()) ||
			 StringUtils.isEmpty(makeIdleInfo.getProcessOperationVersion())) &&
			 oldProductData.getProductProcessState().equals(getConstantMap().Prod_Idle))
		{
			// The login check runs only when at least one of the four target flow and operation
			// fields is empty and the old process state equals Prod_Idle. For example, a request
			// naming a flow but leaving the operation version empty against an idle product
			// reaches here, while a fully specified target skips the check.
			ProcessOperationSpecKey key = new ProcessOperationSpecKey();
			key.setFactoryName(oldProductData.getFactoryName());
			// The spec key uses the old product's operation, so the login rule is read for the
			// operation the product currently sits at, not the target.
			key.setProcessOperationName(oldProductData.getProcessOperationName());
			key.setProcessOperationVersion(oldProductData.getProcessOperationVersion());
			
			ProcessOperationSpec poSpecData =
					ProcessOperationSpecServiceProxy.getProcessOperationSpecService().selectByKey(key);
			
			// Only a flag of Y in any case blocks the transition; any other value, including null,
			// lets it continue. The thrown signal carries the product key as a string and the
			// current operation name and version.
			if ("Y".equalsIgnoreCase(poSpecData.getIsLogInRequired()))
				throw new FrameworkErrorSignal("PORequireLogInException",
		                                       new Object[]{ObjectUtil.getString(oldProductData.getKey()),oldProductData.getProcessOperationName(),oldProductData.getProcessOperationVersion()});
		}
		
		// =========================================================================================
		// Product State
		// =========================================================================================
		if ("Y".equalsIgnoreCase(makeIdleInfo.getCompleteFlag()))
			makeProductState(oldProductData, newProductData, getConstantMap().Prod_Completed);
		else
			makeProductState(oldProductData, newProductData, getConstantMap().Prod_Idle);
		
		// =========================================================================================
		// Update Data
		// =========================================================================================
		if(StringUtils.isNotEmpty(makeIdleInfo.getProductGrade()))
			newProductData.setProductGrade(makeIdleInfo.getProductGrade());
		// Grades are copied only when non-empty, so a request without grades keeps the product's
		// existing ones.
		if(StringUtils.isNotEmpty(makeIdleInfo.getSubProductGrades1()))
			newProductData.setSubProductGrades1(makeIdleInfo.getSubProductGrades1());
		if(StringUtils.isNotEmpty(makeIdleInfo.getSubProductGrades2()))
			newProductData.setSubProductGrades2(makeIdleInfo.getSubProductGrades2());
		// -1.0 marks a quantity as not supplied: 0.0 or 5.0 would be written, while -1.0 leaves
		// the current quantity. The comparison is exact, so a value such as -1.0000001 is still
		// written.
		if (makeIdleInfo.getSubProductQuantity1() != -1.0)
			newProductData.setSubProductQuantity1(makeIdleInfo.getSubProductQuantity1());
		if (makeIdleInfo.getSubProductQuantity2() != -1.0)
			newProductData.setSubProductQuantity2(makeIdleInfo.getSubProductQuantity2());
		
		// Unlike grades, area, machine and recipe are overwritten every time, so an empty value in
		// the request clears them; an empty area is refilled from the operation further down
		// unless the product ends up Completed.
		newProductData.setAreaName(makeIdleInfo.getAreaName());
		newProductData.setMachineName(makeIdleInfo.getMachineName());
		newProductData.setMachineRecipeName(makeIdleInfo.getMachineRecipeName());
		
		// Carrier and position are stored together and only when a carrier is named, so a position
		// sent without a carrier is validated above but not stored.
		if(StringUtils.isNotEmpty(makeIdleInfo.getCarrierName()))
		{	
			newProductData.setCarrierName(makeIdleInfo.getCarrierName());
			newProductData.setPosition(makeIdleInfo.getPosition());
		}
		
		// The source product name is derived by the inherited helper from the request's
		// consumed-materials list; when it is non-empty the last event flag becomes D, otherwise
		// the flag keeps its previous value.
		String sourceProductName = getSourceProductName(makeIdleInfo.getCms());
		newProductData.setSourceProductName(sourceProductName);
		if (StringUtils.isNotEmpty(newProductData.getSourceProductName()))
			newProductData.setLastEventFlag("D");
		
		// Move Process Operation
		ProductServiceProxy.getProductProcessPolicyUtil().moveProductProcessOperation(oldProductData, newProductData, makeIdleInfo.getProcessFlowName(), makeIdleInfo.getProcessFlowVersion(),
				                                                                      makeIdleInfo.getProcessOperationName(), makeIdleInfo.getProcessOperationVersion(),
				                                                                      makeIdleInfo.getNodeStack(), makeIdleInfo.getReworkFlag() , 0, makeIdleInfo.getReworkNodeId(), MovePOFlag.MP_MoveNext);
		
		// if branch, check process flow branch info
		checkBranchInfo(newProductData,makeIdleInfo);
		
		// By now the move has changed newProductData's flow and operation, so these existence
		// checks and the area lookup see the product's new position; a Completed product skips
		// them entirely.
		if(!newProductData.getProductState().equals(getConstantMap().Prod_Completed))
		{
			executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "ProcessFlowNotFound", 
					          newProductData.getKey(), new Object[]{ newProductData.getFactoryName(), newProductData.getProcessFlowName(), newProductData.getProcessFlowVersion() });
			
			executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "ProcessOperationNotFound", 
			                  newProductData.getKey(), new Object[]{ newProductData.getFactoryName(), newProductData.getProcessOperationName(), newProductData.getProcessOperationVersion() });
			
			//Update AreaName
			if (StringUtils.isEmpty(makeIdleInfo.getAreaName())){
				// The area is derived from the factory and the new operation only when the request
				// left it empty, replacing the empty value written earlier.
				String areaName =  getAreaName(newProductData.getFactoryName(), newProductData.getProcessOperationName(), newProductData.getProcessOperationVersion());
				newProductData.setAreaName(areaName);
			}
		}
	}
	
	/**
	 * Runs the same validation, idle stamp, login check, state choice, field copy, operation move
	 * and post-move checks as makeIdle, then a scrap step driven by a grade change. The casts
	 * require the same argument types as makeIdle.
	 */
	public void makeIdleS(DataInfo oldProduct, DataInfo newProduct,EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Product newProductData = (Product) newProduct;
		Product oldProductData = (Product) oldProduct;
		
		MakeIdleInfo makeIdleInfo = (MakeIdleInfo) transitionInfo;
		
		// =========================================================================================
		// Validation
		// =========================================================================================
		executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "CanNotDoAtProductState", 
		                  newProductData.getKey(), new Object[]{oldProductData.getProductState(), oldProductData.getProductProcessState(), oldProductData.getProductHoldState()});
		
		if (StringUtils.isNotEmpty(makeIdleInfo.getAreaName()))
			executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "AreaNotFound", 
	                          newProductData.getKey(), new Object[]{makeIdleInfo.getAreaName()});
		
		executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "CarrierPositionOutOfRange",
	                      newProductData.getKey(), new Object[]{makeIdleInfo.getPosition()});
		
		if (StringUtils.isNotEmpty(makeIdleInfo.getProductGrade()))
			executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "UndefinedProductGrade", 
					          newProductData.getKey(), new Object[]{oldProductData.getFactoryName(), makeIdleInfo.getProductGrade()});
		
		if (StringUtils.isNotEmpty(makeIdleInfo.getSubProductGrades1()))
			executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "InvalidLengthOfSubProductGrades", 
				              newProductData.getKey(), new Object[]{makeIdleInfo.getSubProductGrades1(), oldProductData.getSubProductUnitQuantity1()});
		
		if (StringUtils.isNotEmpty(makeIdleInfo.getSubProductGrades2()))
			executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "InvalidLengthOfSubProductGrades", 
				              newProductData.getKey(), new Object[]{makeIdleInfo.getSubProductGrades2(), oldProductData.getSubProductUnitQuantity2()});
		
		if (StringUtils.isNotEmpty(makeIdleInfo.getMachineName()))
		{
			executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "MachineNotFound", 
					          newProductData.getKey(), new Object[]{makeIdleInfo.getMachineName()});
			
			executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "UndefinedMachine", 
					          newProductData.getKey(), new Object[]{oldProductData.getFactoryName(), 
					                                                oldProductData.getProductSpecName(), oldProductData.getProductSpecVersion(),
					                                                oldProductData.getProcessFlowName(), oldProductData.getProcessFlowVersion(),
					                                                oldProductData.getProcessOperationName(), oldProductData.getProcessOperationVersion(),
					                                                makeIdleInfo.getMachineName()});
			
			if (StringUtils.isNotEmpty(makeIdleInfo.getMachineRecipeName()))
			{
				executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "MachineRecipeNotFound", 
						          newProductData.getKey(), new Object[]{makeIdleInfo.getMachineName(), makeIdleInfo.getMachineRecipeName()});
				
				executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "UndefinedMachineRecipe", 
				                  newProductData.getKey(), new Object[]{oldProductData.getFactoryName(), 
				                                                        oldProductData.getProductSpecName(), oldProductData.getProductSpecVersion(),
				                                                        oldProductData.getProcessFlowName(), oldProductData.getProcessFlowVersion(),
				                                                        oldProductData.getProcessOperationName(), oldProductData.getProcessOperationVersion(),
				                                                        makeIdleInfo.getMachineName(), makeIdleInfo.getMachineRecipeName()});
			}
		}
		
		// =========================================================================================
		// Last idle time and user
		// =========================================================================================
		newProductData.setLastIdleTime(eventInfo.getEventTime());
		newProductData.setLastIdleUser(eventInfo.getEventUser());
		
		// =========================================================================================
		// Check loginRequired flag
		// =========================================================================================
		if ((StringUtils.isEmpty(makeIdleInfo.getProcessFlowName()) ||
			 StringUtils.isEmpty(makeIdleInfo.getProcessFlowVersion()) ||
			 StringUtils.isEmpty(makeIdleInfo.getProcessOperationName()) ||
			 StringUtils.isEmpty(makeIdleInfo.getProcessOperationVersion())) &&
			 oldProductData.getProductProcessState().equals(getConstantMap().Prod_Idle))
		{
			// As in makeIdle, the login rule is read from the old product's current operation, and
			// the check is reached only for an idle product with an incomplete target.
			ProcessOperationSpecKey key = new ProcessOperationSpecKey();
			key.setFactoryName(oldProductData.getFactoryName());
			key.setProcessOperationName(oldProductData.getProcessOperationName());
			key.setProcessOperationVersion(oldProductData.getProcessOperationVersion());
			
			ProcessOperationSpec poSpecData =
					ProcessOperationSpecServiceProxy.getProcessOperationSpecService().selectByKey(key);
			
			if ("Y".equalsIgnoreCase(poSpecData.getIsLogInRequired()))
				throw new FrameworkErrorSignal("PORequireLogInException",
		                                       new Object[]{ObjectUtil.getString(oldProductData.getKey()),oldProductData.getProcessOperationName(),oldProductData.getProcessOperationVersion()});
		}
		
		// =========================================================================================
		// Product State
		// ========================================================================================= 
		if ("Y".equalsIgnoreCase(makeIdleInfo.getCompleteFlag()))
			makeProductState(oldProductData, newProductData, getConstantMap().Prod_Completed);
		else{
			makeProductState(oldProductData, newProductData, getConstantMap().Prod_Idle);
		}
		
		// =========================================================================================
		// Update Data
		// =========================================================================================
		if(StringUtils.isNotEmpty(makeIdleInfo.getProductGrade()))
			newProductData.setProductGrade(makeIdleInfo.getProductGrade());
		if(StringUtils.isNotEmpty(makeIdleInfo.getSubProductGrades1()))
			newProductData.setSubProductGrades1(makeIdleInfo.getSubProductGrades1());
		if(StringUtils.isNotEmpty(makeIdleInfo.getSubProductGrades2()))
			newProductData.setSubProductGrades2(makeIdleInfo.getSubProductGrades2());
		// The same -1.0 marker applies: only a quantity other than exactly -1.0 replaces the
		// stored one.
		if (makeIdleInfo.getSubProductQuantity1() != -1.0)
			newProductData.setSubProductQuantity1(makeIdleInfo.getSubProductQuantity1());
		if (makeIdleInfo.getSubProductQuantity2() != -1.0)
			newProductData.setSubProductQuantity2(makeIdleInfo.getSubProductQuantity2());
		
		newProductData.setAreaName(makeIdleInfo.getAreaName());
		newProductData.setMachineName(makeIdleInfo.getMachineName());
		newProductData.setMachineRecipeName(makeIdleInfo.getMachineRecipeName());
		
		// A position without a carrier name is not stored, although it passed the position check
		// above.
		if(StringUtils.isNotEmpty(makeIdleInfo.getCarrierName()))
		{
			newProductData.setCarrierName(makeIdleInfo.getCarrierName());
			newProductData.setPosition(makeIdleInfo.getPosition());
		}
		
		// When the consumed materials yield a non-empty source product name, the last event flag
		// is set to D.
		String sourceProductName =getSourceProductName(makeIdleInfo.getCms());
		newProductData.setSourceProductName(sourceProductName);
		
		if (StringUtils.isNotEmpty(newProductData.getSourceProductName()))
			newProductData.setLastEventFlag("D");
		
		newProductData.setAreaName(makeIdleInfo.getAreaName());
		newProductData.setMachineName(makeIdleInfo.getMachineName());
		newProductData.setMachineRecipeName(makeIdleInfo.getMachineRecipeName());
		
		// Move Process Operation
		ProductServiceProxy.getProductProcessPolicyUtil().moveProductProcessOperation(oldProductData, newProductData, makeIdleInfo.getProcessFlowName(), makeIdleInfo.getProcessFlowVersion(),
				                                                                      makeIdleInfo.getProcessOperationName(), makeIdleInfo.getProcessOperationVersion(),
				                                                                      makeIdleInfo.getNodeStack(), makeIdleInfo.getReworkFlag(), 0, makeIdleInfo.getReworkNodeId(), MovePOFlag.MP_MoveNext);
		
		// if branch, check process flow branch info
		checkBranchInfo(newProductData,makeIdleInfo);
		
		// As in makeIdle, these checks read the post-move position and are skipped for a Completed
		// product, which also leaves an empty area unfilled.
		if(!newProductData.getProductState().equals(getConstantMap().Prod_Completed))
		{
			executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "ProcessFlowNotFound", 
					          newProductData.getKey(), new Object[]{ newProductData.getFactoryName(), newProductData.getProcessFlowName(), newProductData.getProcessFlowVersion() });
			
			executeValidation(eventInfo.getBehaviorName(), getClass().getName(), "ProcessOperationNotFound", 
			                  newProductData.getKey(), new Object[]{ newProductData.getFactoryName(), newProductData.getProcessOperationName(), newProductData.getProcessOperationVersion() });
			
			//Update AreaName
			if (StringUtils.isEmpty(makeIdleInfo.getAreaName())){
				String areaName =  getAreaName(newProductData.getFactoryName(), newProductData.getProcessOperationName(), newProductData.getProcessOperationVersion());
				newProductData.setAreaName(areaName);
			}
		}
		
		// =========================================================================================
		// Scrap Flag Check
		// =========================================================================================
		if(!newProductData.getProductGrade().equals(oldProductData.getProductGrade()))
		{
			// The scrap step needs both a grade difference between the old and new product and a
			// state of Prod_InProduction after the earlier steps, so a product completed by this
			// request is never scrapped here.
			if(newProductData.getProductState().equals(getConstantMap().Prod_InProduction))
			{
				// The grade definition is looked up by the new product's factory, the fixed type
				// Product and the new grade.
				GradeDef gradeDef = getGradeMap().getGradeDef(newProductData.getFactoryName(), "Product", newProductData.getProductGrade());
				
				// A missing definition, or one with the quantity flag set, leaves the state as it
				// is; otherwise makeProductState runs again with Prod_Scrapped, replacing the
				// state chosen earlier and still starting from the old product.
				if(gradeDef != null && !gradeDef.isQuantityFlag())
					makeProductState(oldProductData, newProductData, getConstantMap().Prod_Scrapped);
			}
		}
	}

	/**
	 * Copies the request's branch end node id onto the product only when all four target fields
	 * and the node stack are non-empty, i.e. the move went to an explicitly given position;
	 * otherwise the product keeps the branch end node id it had after the move.
	 */
	private void checkBranchInfo(Product newProductData, MakeIdleInfo makeIdleInfo) {
		if (StringUtils.isNotEmpty(makeIdleInfo.getProcessFlowName())&&
				StringUtils.isNotEmpty(makeIdleInfo.getProcessFlowVersion())&&
				StringUtils.isNotEmpty(makeIdleInfo.getProcessOperationName())&&
				StringUtils.isNotEmpty(makeIdleInfo.getProcessOperationVersion())&&
				StringUtils.isNotEmpty(makeIdleInfo.getNodeStack())
				)
			newProductData.setBranchEndNodeId(makeIdleInfo.getBranchEndNodeId());
	}
	
	/**
	 * Passes the request's consumed-materials list to the inherited consumption routine for the
	 * new product; the old product is not read.
	 */
	@Override
	public void consumeMaterials(DataInfo oldProduct, DataInfo newProduct,EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Product newProductData = (Product) newProduct;
		MakeIdleInfo makeIdleInfo = (MakeIdleInfo) transitionInfo;
			
		// ProcessMaterial
        consumeProductMaterials(newProductData, eventInfo, makeIdleInfo.getCms());
	}
	
	/**
	 * Delegates to the process policy util with the old and new product; the event and transition
	 * info are not passed on.
	 */
	@Override
	public void executePreAction(DataInfo oldProduct, DataInfo newProduct,EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Product newProductData = (Product) newProduct;
		Product oldProductData = (Product) oldProduct;
	
		// Execute PreAction
		ProductServiceProxy.getProductProcessPolicyUtil().executePreAction(oldProductData, newProductData);
	}
	
	/**
	 * Delegates to the process policy util with both products and, unlike the pre-action call, the
	 * event info as well.
	 */
	@Override
	public void executePostAction(DataInfo oldProduct, DataInfo newProduct,EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Product newProductData = (Product) newProduct;
		Product oldProductData = (Product) oldProduct;
		
		// Execute PostAction
		ProductServiceProxy.getProductProcessPolicyUtil().executePostAction(oldProductData, newProductData, eventInfo);
	}
	
	/**
	 * Writes consumer product history for both products from the request's consumed-materials
	 * list, the same list used by consumeMaterials.
	 */
	@Override
	public DataInfo addHistory(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Product newProductData = (Product) newData;
		Product oldProductData = (Product) oldData;
		
		MakeIdleInfo makeIdleInfo = (MakeIdleInfo) transitionInfo;
		
		// ProcessMaterialHist
		addConsumerProductHistory(oldProductData, newProductData, makeIdleInfo.getCms());
		
		// Returns null rather than a history record; no history object for the product itself is
		// built here.
		return null;
	}
}
