package kr.co.dormerex.nanotrack.product.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.consumable.ConsumableServiceProxy;
import kr.co.dormerex.nanotrack.consumable.management.data.ConsumableKey;
import kr.co.dormerex.nanotrack.consumable.management.info.DecrementQuantityInfo;
import kr.co.dormerex.nanotrack.durable.DurableServiceProxy;
import kr.co.dormerex.nanotrack.durable.management.data.DurableKey;
import kr.co.dormerex.nanotrack.durable.management.info.IncrementTimeUsedInfo;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;
import kr.co.dormerex.nanotrack.generic.state.ProductStateModel;
import kr.co.dormerex.nanotrack.generic.state.support.StateMachine;
import kr.co.dormerex.nanotrack.machine.MachineServiceProxy;
import kr.co.dormerex.nanotrack.machine.management.data.MachineSpec;
import kr.co.dormerex.nanotrack.machine.management.data.MachineSpecKey;
import kr.co.dormerex.nanotrack.processoperationspec.ProcessOperationSpecServiceProxy;
import kr.co.dormerex.nanotrack.processoperationspec.management.data.ProcessOperationSpec;
import kr.co.dormerex.nanotrack.processoperationspec.management.data.ProcessOperationSpecKey;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductHistory;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.data.ProductMultiHold;
import kr.co.dormerex.nanotrack.product.management.data.ProductMultiHoldKey;
import kr.co.dormerex.nanotrack.product.management.info.MakeConsumedInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ConsumedMaterial;

import org.apache.commons.lang.StringUtils;

/**
 * Common helpers for the {@link Product} policies.
 */
public abstract class AbstractProductPolicy extends CommonPolicy {
	/**
	 * Remove the information of the Product's MultiHold.
	 * 
	 * @param productName name of the {@link Product} data to be executed.
	 * @param reasonCode reason code regarding multi-hold action.
	 * @return int integer value representing the number of MultiHold data of the Product.
	 * @throws FrameworkErrorSignal
	 * @throws NotFoundSignal indicates fail to retrieve MultiHold data.
	 */
	public int removeMultiHoldProduct(String productName, String reasonCode) throws FrameworkErrorSignal, NotFoundSignal {
		// The row is deleted first and the count is taken afterwards, so the removed reason code
		// is never included in the returned number.
		ProductMultiHoldKey productMultiHoldKeyInfo = new ProductMultiHoldKey();
		productMultiHoldKeyInfo.setProductName(productName);
		productMultiHoldKeyInfo.setReasonCode(reasonCode);
		
		// Delete ProductMultiHold Info
		ProductServiceProxy.getProductMultiHoldService().delete(productMultiHoldKeyInfo);
		
		// This counts holds for the product under every reason code, not only reasonCode. A result
		// of 0 means no hold is left on the product.
		String sql = "SELECT COUNT(*) FROM ProductMultiHold WHERE productName=?";
		int count=	 GenericServiceProxy.getSqlMesTemplate().queryForInt(sql, new Object[]{productName});
		
		return count;
	}
	/**
	 * Register the information of the Product's MultiHold.
	 * 
	 * @param productName name of the {@link Product} data to be executed.
	 * @param eventInfo information of event like Event name, user and comment.
	 * @throws FrameworkErrorSignal
	 * @throws DuplicateNameSignal
	 */
	public void addMultiHoldProduct(String productName, EventInfo eventInfo) throws FrameworkErrorSignal, DuplicateNameSignal {		
		// A hold row is keyed by product name plus the event's reason code, so there is one row
		// per pair. The method declares DuplicateNameSignal for a repeated pair.
		ProductMultiHoldKey productMultiHoldKeyInfo = new ProductMultiHoldKey();
		productMultiHoldKeyInfo.setProductName(productName);
		productMultiHoldKeyInfo.setReasonCode(eventInfo.getReasonCode());

		// Insert multiHoldProductData
		ProductMultiHold multiHoldProductData = new ProductMultiHold();
		multiHoldProductData.setKey(productMultiHoldKeyInfo);
		multiHoldProductData.setEventTime(eventInfo.getEventTime());
		multiHoldProductData.setEventName(eventInfo.getEventName());
		multiHoldProductData.setEventUser(eventInfo.getEventUser());
		multiHoldProductData.setEventComment(eventInfo.getEventComment());

		ProductServiceProxy.getProductMultiHoldService().insert(multiHoldProductData);
	}
	
	/**
	 * Get the area name of a machine.
	 * 
	 * @param machineName machine name to get the area name.
	 * @return String representing the area name.
	 * @throws FrameworkErrorSignal
	 * @throws NotFoundSignal indicates fail to retrieve MachineSpec.
	 */
	public String getAreaName(String machineName) throws FrameworkErrorSignal, NotFoundSignal {
		MachineSpecKey machineSpecKey = new MachineSpecKey();
		machineSpecKey.setMachineName(machineName);
		
		// Get MachineSpec
		MachineSpec machineSpec = (MachineSpec) MachineServiceProxy.getMachineSpecService().selectByKey(machineSpecKey);
		
		// This is the area of the machine spec. The three-argument overload below returns the
		// process operation's default area instead.
		return machineSpec.getAreaName();
	}
	
	/**
	 * Get the default area name of factory and process operation.
	 * 
	 * @param factoryName factory name to get the default area name.
	 * @param processOperationName process operation name to get the default area name.
	 * @param processOperationVersion process operation version to get the default area name.
	 * @return String representing the area name.
	 * @throws FrameworkErrorSignal
	 * @throws NotFoundSignal indicates fail to retrieve ProcessOperationSpec.
	 */
	protected String getAreaName(String factoryName, String processOperationName, String processOperationVersion) throws FrameworkErrorSignal, NotFoundSignal {
		// The key needs factory, operation name and version together. All three come straight from
		// the caller.
		ProcessOperationSpecKey processOperationSpecKeyInfo = new ProcessOperationSpecKey();
		processOperationSpecKeyInfo.setFactoryName(factoryName);
		processOperationSpecKeyInfo.setProcessOperationName(processOperationName);
		processOperationSpecKeyInfo.setProcessOperationVersion(processOperationVersion);
		
		// Get ProcessOperationSpec
		ProcessOperationSpec processOperationSpec = (ProcessOperationSpec) ProcessOperationSpecServiceProxy.getProcessOperationSpecService().selectByKey(processOperationSpecKeyInfo);
		
		return processOperationSpec.getDefaultAreaName();
	}
	
	/**
	 * Register product history data during the ConsumerMaterial is being used or made consumed.
	 * 
	 * @param oldProduct information of the old {@link Product}.
	 * @param newProduct information of the new {@link Product} to be saved.
	 * @param consumedMaterialSequence list of {@link ConsumedMaterial}
	 * @throws FrameworkErrorSignal
	 * @throws DuplicateNameSignal
	 */
	protected void addConsumerProductHistory(Product oldProduct, Product newProduct, List<ConsumedMaterial> consumedMaterialSequence) throws FrameworkErrorSignal, DuplicateNameSignal
	{
		// Each name starts empty, and only the first material of each type is recorded. An empty
		// list writes history with all three names as empty strings.
		String consumedProductName = "";
		String consumedDurableName = "";
		String consumedConsumableName = "";
		
		for(ConsumedMaterial consumedMaterial : consumedMaterialSequence)
		{
			// Material types are compared as exact literals, so any other type, or a null one, is
			// skipped without error.
			if("Consumable".equals(consumedMaterial.getMaterialType()))
			{
				// The isEmpty check keeps the first name. If the first material of a type has an
				// empty name, a later one of that type can still fill the slot.
				if(StringUtils.isEmpty(consumedConsumableName))
					consumedConsumableName = consumedMaterial.getMaterialName();
			}
			else if("Durable".equals(consumedMaterial.getMaterialType()))
			{
				if(StringUtils.isEmpty(consumedDurableName))
					consumedDurableName = consumedMaterial.getMaterialName();
			}
			else if("Product".equals(consumedMaterial.getMaterialType()))
			{
				if(StringUtils.isEmpty(consumedProductName))
					consumedProductName = consumedMaterial.getMaterialName();
			}
		}
		
		ProductHistory productHistory = new ProductHistory();
		
		// One history row is written for the whole list, not one per material.
		ProductServiceProxy.getProductHistoryDataAdaptor().setHV(oldProduct, newProduct, productHistory);
		ProductServiceProxy.getProductHistoryDataAdaptor().setAdditionalInfo(productHistory, "", "", "", consumedProductName, consumedDurableName, consumedConsumableName);
		ProductServiceProxy.getProductHistoryService().insert(productHistory);
	}
	
	/**
	 * Get ConsumedProductName from ConsumerMaterial list.
	 * 
	 * @param consumedMaterialSequence list of {@link ConsumedMaterial}.
	 * @return String representing ConsumedProductName.
	 */
	protected String getSourceProductName(List<ConsumedMaterial> consumedMaterialSequence) {
		// Returns the first "Product" material's name, or "" if there is none. This is the same
		// choice addConsumerProductHistory makes for its product name.
		for (ConsumedMaterial consumedMaterial : consumedMaterialSequence) {
			if ("Product".equals(consumedMaterial.getMaterialType())) {
				return consumedMaterial.getMaterialName();
			}
		}
		return "";
	}
	
	/**
	 * Consume materials (such as consumable, durable and product).
	 * 
	 * @param newProduct information of {@link Product}.
	 * @param eventInfo information of event like Event name, user and comment.
	 * @param consumedMaterialSequence list of {@link ConsumedMaterial}.
	 * @throws FrameworkErrorSignal
	 * @throws NotFoundSignal
	 * @throws DuplicateNameSignal
	 */
	protected void consumeProductMaterials(Product newProduct, EventInfo eventInfo, List<ConsumedMaterial> consumedMaterialSequence) throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal
	{
		// There is one consuming call per entry, in list order, so a material listed twice is
		// consumed twice. An exception stops the loop, and the entries before it have already been
		// sent.
		for(ConsumedMaterial consumedMaterial : consumedMaterialSequence)
		{
			//--------------------------------------------------------------------------------------------------------------
			// EventInfo Setting for Each Material
			//--------------------------------------------------------------------------------------------------------------
			EventInfo matEventInfo = new EventInfo();
			// Each material gets its own new EventInfo, copied field by field from the caller's.
			// Fields not copied here keep EventInfo's defaults.
			matEventInfo.setEventName(eventInfo.getEventName());
			matEventInfo.setEventTimeKey(eventInfo.getEventTimeKey());
			matEventInfo.setEventTime(eventInfo.getEventTime());
			matEventInfo.setEventUser(eventInfo.getEventUser());
			matEventInfo.setEventComment(eventInfo.getEventComment());
			matEventInfo.setReasonCodeType(eventInfo.getReasonCodeType());
			matEventInfo.setReasonCode(eventInfo.getReasonCode());
			matEventInfo.setCheckTimekeyValidation(eventInfo.isCheckTimekeyValidation());
			matEventInfo.setBehaviorName(eventInfo.getBehaviorName());
			//--------------------------------------------------------------------------------------------------------------
			if("Consumable".equals(consumedMaterial.getMaterialType()))
			{
				ConsumableKey conKey = new ConsumableKey();
				conKey.setConsumableName(consumedMaterial.getMaterialName());
				
				DecrementQuantityInfo decrementQuantityInfo = new DecrementQuantityInfo();
				decrementQuantityInfo.setQuantity(consumedMaterial.getQuantity());
				decrementQuantityInfo.setConsumerLotName(newProduct.getLotName());
				decrementQuantityInfo.setConsumerProductName(newProduct.getKey().getProductName());
				// The consumer time key is read from newProduct at call time, so the product's
				// last event time key must already be set before this method runs.
				decrementQuantityInfo.setConsumerTimeKey(newProduct.getLastEventTimeKey());
				decrementQuantityInfo.setConsumerPOName(newProduct.getProcessOperationName());
				decrementQuantityInfo.setConsumerPOVersion(newProduct.getProcessOperationVersion());
				decrementQuantityInfo.setUdfs(consumedMaterial.getUdfs());
				
				ConsumableServiceProxy.getConsumableService().decrementQuantity(conKey, matEventInfo, decrementQuantityInfo);
			}
			else if("Durable".equals(consumedMaterial.getMaterialType()))
			{
				DurableKey durableKey = new DurableKey();
				durableKey.setDurableName(consumedMaterial.getMaterialName());
				
				IncrementTimeUsedInfo incrementTimeUsedInfo = new IncrementTimeUsedInfo();
				// Every Durable use counts as exactly 1. consumedMaterial.getQuantity() is ignored
				// for durables.
				incrementTimeUsedInfo.setTimeUsed(1);
				incrementTimeUsedInfo.setConsumerLotName(newProduct.getLotName());
				incrementTimeUsedInfo.setConsumerProductName(newProduct.getKey().getProductName());
				incrementTimeUsedInfo.setConsumerTimeKey(newProduct.getLastEventTimeKey());
				incrementTimeUsedInfo.setConsumerPOName(newProduct.getProcessOperationName());
				incrementTimeUsedInfo.setConsumerPOVersion(newProduct.getProcessOperationVersion());
				incrementTimeUsedInfo.setUdfs(consumedMaterial.getUdfs());
				
				DurableServiceProxy.getDurableService().incrementTimeUsed(durableKey, matEventInfo, incrementTimeUsedInfo);
			}
			else if("Product".equals(consumedMaterial.getMaterialType()))
			{
				ProductKey productKey = new ProductKey();
				productKey.setProductName(consumedMaterial.getMaterialName());

				// Unlike the consumable and durable branches, no process operation name or version
				// is passed for a consumed product.
				MakeConsumedInfo makeConsumedInfo = new MakeConsumedInfo();
				makeConsumedInfo.setConsumerLotName(newProduct.getLotName());
				makeConsumedInfo.setConsumerProductName(newProduct.getKey().getProductName());
				makeConsumedInfo.setConsumerTimeKey(newProduct.getLastEventTimeKey());
				makeConsumedInfo.setUdfs(consumedMaterial.getUdfs());

				ProductServiceProxy.getProductService().makeConsumed(productKey, matEventInfo, makeConsumedInfo);
			}
		}
	}
	
	/**
	 * Update Product state using state machine.
	 * 
	 * @param oldData information of the old {@link Product}.
	 * @param newData information of the new {@link Product} to be saved.
	 * @param productState product state to be set.
	 * @throws InvalidStateTransitionSignal indicates invalid state transition.
	 * @throws FrameworkErrorSignal
	 * @throws NotFoundSignal
	 */
	protected DataInfo makeProductState(DataInfo oldData, DataInfo newData, String productState) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal
	{
		// Initialize Data ===============================================================================
		Product oldProductData     = (Product) oldData;
		Product newProductData     = (Product) newData;
		//====================================================================================================
		
		//-----------------------------------------------------------
		// Transition product state using state machine
		//-----------------------------------------------------------		
		ProductStateModel productStateModel = GenericServiceProxy.getStateModelManager().getProductStateModel();
		StateMachine stateMachine = productStateModel.getProductStateMachine();
		
		// Set up current state
		String currentProductState = "";
		// This composite "state$processState" string is used only in error messages. For example,
		// states A and B give "A$B", and a null process state gives "A$null".
		currentProductState += oldProductData.getProductState();
		currentProductState += "$";
		currentProductState += oldProductData.getProductProcessState();
		
		// The machine is first set to the stored state so the later changeState starts from there.
		// An unknown stored state fails here.
		if (!stateMachine.changeStateRaw(oldProductData.getProductState())) 
			throw new InvalidStateTransitionSignal(oldProductData.getKey().getProductName(), currentProductState, productState);
		
		// getProductState must not be null, or this equals call throws. Child 0 is read as the
		// process state machine and child 1 as the hold state machine, so their order matters.
		if(oldProductData.getProductState().equals(GenericServiceProxy.getConstantMap().Prod_InProduction))
		{
			StateMachine psm = stateMachine.findChildStateMachine(0);
			StateMachine hsm = stateMachine.findChildStateMachine(1);
			if (!psm.changeStateRaw(oldProductData.getProductProcessState())
							|| !hsm.changeStateRaw(oldProductData.getProductHoldState()))
				throw new InvalidStateTransitionSignal(oldProductData.getKey().getProductName(), currentProductState, productState);
		}
		
		// This is the real transition to the requested state. A refusal reports the old composite
		// state and the target.
		if (!stateMachine.changeState(productState))
			throw new InvalidStateTransitionSignal(oldProductData.getKey().getProductName(), currentProductState, productState);
		
		// A transition that reports success but leaves no state name is also rejected.
		if(StringUtils.isEmpty(stateMachine.getCurrentState().getStateName()))
			throw new InvalidStateTransitionSignal(oldProductData.getKey().getProductName(), currentProductState, productState);
		
		// The stored state comes from the machine after the transition, not directly from the
		// productState argument.
		newProductData.setProductState(stateMachine.getCurrentState().getStateName());
		if (newProductData.getProductState().equals(GenericServiceProxy.getConstantMap().Prod_InProduction))
		{
			StateMachine psm = stateMachine.findChildStateMachine(0);
			StateMachine hsm = stateMachine.findChildStateMachine(1);
			
			// In production, both the process and the hold sub-state must resolve to a name, or
			// the whole change is rejected.
			if(StringUtils.isEmpty(psm.getCurrentState().getStateName()) || StringUtils.isEmpty(hsm.getCurrentState().getStateName()))
				throw new InvalidStateTransitionSignal(oldProductData.getKey().getProductName(), currentProductState, productState);
			
			newProductData.setProductProcessState(psm.getCurrentState().getStateName());
			newProductData.setProductHoldState(hsm.getCurrentState().getStateName());
		}
		else
		{
			// Outside production, the process and hold states are cleared to empty strings, not
			// kept from the old data.
			newProductData.setProductProcessState("");
			newProductData.setProductHoldState("");
		}

		return newProductData;
	}
}
