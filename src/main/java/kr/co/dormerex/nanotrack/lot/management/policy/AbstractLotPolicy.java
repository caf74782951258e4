/*
 * Shared helpers for lot transaction policies. They record and clear per-reason hold rows, and
 * move a machine to the state of its productive or standby E10 class. They charge consumed
 * consumables, durables and source lots to a newly made lot, swap a lot's carrier, drive the lot
 * state machine to a requested state, and write a history row naming consumed materials. The class
 * has no fields, so every helper works only from its arguments, the service proxies and the SQL
 * template. Several helpers build a new EventInfo from the caller's, so downstream services get
 * the same event name, time key, user, comment and reason.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.consumable.ConsumableServiceProxy;
import kr.co.dormerex.nanotrack.consumable.management.data.ConsumableKey;
import kr.co.dormerex.nanotrack.consumable.management.info.DecrementQuantityInfo;
import kr.co.dormerex.nanotrack.durable.DurableServiceProxy;
import kr.co.dormerex.nanotrack.durable.management.data.DurableKey;
import kr.co.dormerex.nanotrack.durable.management.info.IncrementTimeUsedInfo;
import kr.co.dormerex.nanotrack.durable.management.info.MakeInUseInfo;
import kr.co.dormerex.nanotrack.durable.management.info.MakeNotInUseInfo;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.state.LotStateModel;
import kr.co.dormerex.nanotrack.generic.state.support.StateMachine;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.data.LotHistory;
import kr.co.dormerex.nanotrack.lot.management.data.LotKey;
import kr.co.dormerex.nanotrack.lot.management.data.LotMultiHold;
import kr.co.dormerex.nanotrack.lot.management.data.LotMultiHoldKey;
import kr.co.dormerex.nanotrack.lot.management.info.DeassignProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.ext.ConsumedMaterial;
import kr.co.dormerex.nanotrack.machine.MachineServiceProxy;
import kr.co.dormerex.nanotrack.machine.management.data.MachineKey;
import kr.co.dormerex.nanotrack.machine.management.info.MakeMachineStateByStateInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;
import kr.co.dormerex.nanotrack.product.management.policy.AbstractProductPolicy;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.map.ListOrderedMap;
import org.apache.commons.lang.StringUtils;

public abstract class AbstractLotPolicy extends AbstractProductPolicy
{
	/**
	 * Deletes the hold row for one lot and reason code, then counts that lot's remaining hold
	 * rows. For example, a lot held for reasons A and B returns 1 after removing A, and 0 after
	 * removing B too. The delete must come before the count, or the removed row would still be
	 * counted.
	 */
	protected int removeMultiHoldLot(String lotName, String reasonCode) 
		throws FrameworkErrorSignal, NotFoundSignal
	{
		// delete multiLot hold info
		LotMultiHoldKey key = new LotMultiHoldKey();
		key.setLotName(lotName);
		key.setReasonCode(reasonCode);
		
		LotServiceProxy.getLotMultiHoldService().delete(key);
		
		String query =  "SELECT COUNT(*) FROM LotMultiHold WHERE lotName=?";
		return GenericServiceProxy.getSqlMesTemplate().queryForInt(query, new Object[]{lotName});
	}

	/**
	 * Records one hold row keyed by lot name plus the event's reason code, so a lot carries one
	 * row per reason. The event's time, name, user and comment are copied onto the row.
	 */
	protected void addMultiHoldLot(String lotName, EventInfo eventInfo)
		throws FrameworkErrorSignal, DuplicateNameSignal
	{
		// Add HoldLot info
		LotMultiHoldKey key = new LotMultiHoldKey();
		key.setLotName(lotName);
		key.setReasonCode(eventInfo.getReasonCode());
		
		LotMultiHold lotMultiHold = new LotMultiHold();
		lotMultiHold.setKey(key);
		lotMultiHold.setEventTime(eventInfo.getEventTime());
		lotMultiHold.setEventName(eventInfo.getEventName());
		lotMultiHold.setEventUser(eventInfo.getEventUser());
		lotMultiHold.setEventComment(eventInfo.getEventComment());
		
		LotServiceProxy.getLotMultiHoldService().insert(lotMultiHold);
	}

	/**
	 * Fills targetUdfs with the udfs of the first entry whose product name equals productName.
	 * Because the return follows the first match, later entries with the same name are ignored.
	 */
	protected void setProductUdfs(String productName, Map<String, String> targetUdfs, List<ProductU> productUSequence)
	{
		// Clearing first means the map ends empty when the list is null or empty or when no entry
		// matches, so values from an earlier product never survive.
		targetUdfs.clear();

		if(CollectionUtils.isEmpty(productUSequence))
			return;

		for(ProductU productU : productUSequence)
		{
			if(StringUtils.equals(productName, productU.getProductName()))
			{
				for(String key : productU.getUdfs().keySet())
				{
					targetUdfs.put(key, productU.getUdfs().get(key));
				}
				return;
			}
		}
	}

	/**
	 * Finds the state in the machine's state model whose E10 class is productive on login or
	 * standby otherwise, then asks the machine service to move the machine to it.
	 */
	protected void makeMachineState(EventInfo eventInfo, String machineName, String lotName, String productName, String machineRecipeName, boolean isLogIn)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal
	{
		// The join limits states to the model named on the machine's spec and filters them by E10
		// class. Only the first returned row is used, so if several states share the class, the
		// row order decides.
		String query = "SELECT s.stateName FROM MachineSpec m, StateModelState s WHERE m.machineStateModelName=s.stateModelName AND m.machineName=? AND s.E10State=?";

		// This empty array is always replaced by one of the two branches below, which bind the
		// machine name and the E10 class.
		Object[] bindSet = new Object[]{};

		if(isLogIn)
			bindSet = new Object[]{machineName, GenericServiceProxy.getConstantMap().Mac_Productive};
		else
			bindSet = new Object[]{machineName, GenericServiceProxy.getConstantMap().Mac_StandBy};

		List resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(query, bindSet);
		// When no state matches, NotFoundSignal carries a key such as "machineName:M1,E10State:"
		// followed by the bound class, plus the query text.
		if(CollectionUtils.isEmpty(resultList))
		{
			String keyString = new StringBuilder().append("machineName:").append(bindSet[0])
					.append(",E10State:").append(bindSet[1]).toString();
			throw new NotFoundSignal(keyString, query);
		}

		MachineKey machineKey = new MachineKey();
		machineKey.setMachineName(machineName);

		// Rows come back as ListOrderedMap, so the state name is read by column position 0, the
		// only selected column.
		ListOrderedMap orderMap = (ListOrderedMap) resultList.get(0);
		String stateName = (String) orderMap.getValue(0);
		MakeMachineStateByStateInfo stateInfo = new MakeMachineStateByStateInfo();
		stateInfo.setMachineStateName(stateName);
		stateInfo.setValidateEventFlag("N");

		// The time key and time are cleared on the object returned by ObjectUtil.copyTo rather
		// than on eventInfo, so the caller's event keeps its values.
		EventInfo newEventInfo = (EventInfo) ObjectUtil.copyTo(eventInfo);
		newEventInfo.setEventTimeKey("");
		newEventInfo.setEventTime(null);

		MachineServiceProxy.getMachineService().makeMachineStateByState(machineKey, newEventInfo, stateInfo);
	}

	/**
	 * Returns the name of the first consumed material whose type equals "Lot", ignoring case. An
	 * empty list gives "", and a null list throws NullPointerException in the for-each loop.
	 */
	protected String getSourceLotName(List<ConsumedMaterial> consumedMaterialSequence)
	{
		for(ConsumedMaterial consumedMaterial : consumedMaterialSequence)
		{
			if(StringUtils.equalsIgnoreCase("Lot", consumedMaterial.getMaterialType()))
			{
				return consumedMaterial.getMaterialName();
			}
		}

		return "";
	}

	/**
	 * For each consumed material, sends one event to the service that owns its type. A
	 * consumable's quantity is decremented, a durable's use is incremented, and a source lot gives
	 * up quantity. Types other than these three case-insensitive names are skipped without error.
	 * Every record is tagged with newLot's name, last event time key and process operation, so
	 * newLot must already hold those values.
	 */
	protected void consumeLotMaterials(Lot newLot, EventInfo eventInfo, List<ConsumedMaterial> consumedMaterialSequence)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal
	{
		for(ConsumedMaterial consumedMaterial : consumedMaterialSequence)
		{
			/*---------------------------------------------------------------------------------------+
			| Create EventInfo
			+---------------------------------------------------------------------------------------*/
			EventInfo matEventInfo = new EventInfo();
			// A new EventInfo per material means no two downstream calls share one object; only
			// the nine fields set here carry over from the caller's event.
			matEventInfo.setEventName(eventInfo.getEventName());
			matEventInfo.setEventTimeKey(eventInfo.getEventTimeKey());
			matEventInfo.setEventTime(eventInfo.getEventTime());
			matEventInfo.setEventUser(eventInfo.getEventUser());
			matEventInfo.setEventComment(eventInfo.getEventComment());
			matEventInfo.setReasonCodeType(eventInfo.getReasonCodeType());
			matEventInfo.setReasonCode(eventInfo.getReasonCode());
			matEventInfo.setBehaviorName(eventInfo.getBehaviorName());
			matEventInfo.setCheckTimekeyValidation(eventInfo.isCheckTimekeyValidation());

			if(StringUtils.equalsIgnoreCase("Consumable", consumedMaterial.getMaterialType()))
			{
				ConsumableKey conKey = new ConsumableKey();
				conKey.setConsumableName(consumedMaterial.getMaterialName());

				DecrementQuantityInfo conDQInfo = new DecrementQuantityInfo();
				conDQInfo.setQuantity(consumedMaterial.getQuantity());
				conDQInfo.setConsumerLotName(newLot.getKey().getLotName());
				// The consumer product is left blank because the consumption is charged to the lot
				// as a whole.
				conDQInfo.setConsumerProductName("");
				conDQInfo.setConsumerTimeKey(newLot.getLastEventTimeKey());
				conDQInfo.setConsumerPOName(newLot.getProcessOperationName());
				conDQInfo.setConsumerPOVersion(newLot.getProcessOperationVersion());
				conDQInfo.setUdfs(consumedMaterial.getUdfs());

				ConsumableServiceProxy.getConsumableService().decrementQuantity(conKey, matEventInfo, conDQInfo);
			}
			else if(StringUtils.equalsIgnoreCase("Durable", consumedMaterial.getMaterialType()))
			{
				DurableKey durableKey = new DurableKey();
				durableKey.setDurableName(consumedMaterial.getMaterialName());

				IncrementTimeUsedInfo incrementTimeUsedInfo = new IncrementTimeUsedInfo();
				// Each durable use counts as one, whatever quantity the consumed material carries.
				incrementTimeUsedInfo.setTimeUsed(1D);
				incrementTimeUsedInfo.setConsumerLotName(newLot.getKey().getLotName());
				incrementTimeUsedInfo.setConsumerProductName("");
				incrementTimeUsedInfo.setConsumerTimeKey(newLot.getLastEventTimeKey());
				incrementTimeUsedInfo.setConsumerPOName(newLot.getProcessOperationName());
				incrementTimeUsedInfo.setConsumerPOVersion(newLot.getProcessOperationVersion());
				incrementTimeUsedInfo.setUdfs(consumedMaterial.getUdfs());

				DurableServiceProxy.getDurableService().incrementTimeUsed(durableKey, matEventInfo, incrementTimeUsedInfo);
			}
			else if(StringUtils.equalsIgnoreCase("Lot", consumedMaterial.getMaterialType()))
			{
				LotKey lotKey = new LotKey();
				lotKey.setLotName(consumedMaterial.getMaterialName());

				DeassignProductsInfo deassignProductsInfo = new DeassignProductsInfo();
				deassignProductsInfo.setConsumerLotName(newLot.getKey().getLotName());
				deassignProductsInfo.setProductQuantity(consumedMaterial.getQuantity());
				deassignProductsInfo.setEmptyFlag("Y");
				// The consumed lot gives up quantity, not named products.
				deassignProductsInfo.setProductPSequence(new ArrayList<ProductP>());
				deassignProductsInfo.setUdfs(consumedMaterial.getUdfs());
				LotServiceProxy.getLotService().deassignProducts(lotKey, matEventInfo, deassignProductsInfo);
			}
		}
	}

	/**
	 * Assign the carrier for a Lot.
	 *
	 * @param eventInfo
	 * @param lotName
	 * @param oldCarrierName
	 * @param newCarrierName
	 * @throws FrameworkErrorSignal
	 * @throws InvalidStateTransitionSignal
	 * @throws DuplicateNameSignal
	 * @throws NotFoundSignal
	 */
	protected void assignLotCarrier(EventInfo eventInfo, String lotName, String oldCarrierName, String newCarrierName, String processOperationName, String processOperationVersion, Map<String, String> assignDurableUdfs, Map<String, String> deAssignDurableUdfs)
			throws FrameworkErrorSignal, InvalidStateTransitionSignal, DuplicateNameSignal, NotFoundSignal
	{
		// Equal old and new names, including both null, mean nothing changes, so no durable events
		// are written.
		if(StringUtils.equals(oldCarrierName, newCarrierName))
			return;

		// One event copy serves both the release and the in-use call below.
		EventInfo durEventInfo = new EventInfo();
		durEventInfo.setEventName(eventInfo.getEventName());
		durEventInfo.setEventTimeKey(eventInfo.getEventTimeKey());
		durEventInfo.setEventTime(eventInfo.getEventTime());
		durEventInfo.setEventUser(eventInfo.getEventUser());
		durEventInfo.setEventComment(eventInfo.getEventComment());
		durEventInfo.setReasonCodeType(eventInfo.getReasonCodeType());
		durEventInfo.setReasonCode(eventInfo.getReasonCode());
		durEventInfo.setBehaviorName(eventInfo.getBehaviorName());
		durEventInfo.setCheckTimekeyValidation(eventInfo.isCheckTimekeyValidation());

		// The old carrier is released before the new one is put in use. An empty or null old name
		// skips the release, as on a first assignment. An empty new name only releases, which
		// leaves the lot without a carrier.
		if(StringUtils.isNotEmpty(oldCarrierName))
		{
			DurableKey carrierKey = new DurableKey();
			carrierKey.setDurableName(oldCarrierName);

			MakeNotInUseInfo makeNotInUseInfo = new MakeNotInUseInfo();
			makeNotInUseInfo.setConsumerLotName(lotName);
			makeNotInUseInfo.setConsumerTimeKey(eventInfo.getEventTimeKey());
			makeNotInUseInfo.setConsumerPOName(processOperationName);
			makeNotInUseInfo.setConsumerPOVersion(processOperationVersion);
			// The release receives deAssignDurableUdfs, while the in-use call below receives
			// assignDurableUdfs.
			makeNotInUseInfo.setUdfs(deAssignDurableUdfs);

			DurableServiceProxy.getDurableService().makeNotInUse(carrierKey, durEventInfo, makeNotInUseInfo);
		}

		if(StringUtils.isNotEmpty(newCarrierName))
		{
			DurableKey carrierKey = new DurableKey();
			carrierKey.setDurableName(newCarrierName);

			MakeInUseInfo makeInUseInfo = new MakeInUseInfo();
			makeInUseInfo.setConsumerLotName(lotName);
			makeInUseInfo.setConsumerTimeKey(eventInfo.getEventTimeKey());
			makeInUseInfo.setConsumerPOName(processOperationName);
			makeInUseInfo.setConsumerPOVersion(processOperationVersion);
			makeInUseInfo.setUdfs(assignDurableUdfs);

			DurableServiceProxy.getDurableService().makeInUse(carrierKey, durEventInfo, makeInUseInfo);
		}
	}

	/**
	 * Positions the lot state machine at oldData's state, then asks it to move to lotState and
	 * writes the result into newData. A lot in the released state also has its process and hold
	 * sub-states placed in child machines 0 and 1. Every failure throws
	 * InvalidStateTransitionSignal with the lot name, the "state$processState" string and the
	 * target state.
	 */
	protected DataInfo makeLotState(DataInfo oldData, DataInfo newData, String lotState) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal
	{
		Lot oldLotData = (Lot) oldData;
		Lot newLotData = (Lot) newData;

		// access State Model
		LotStateModel lotStateModel = GenericServiceProxy.getStateModelManager().getLotStateModel();
		StateMachine stateMachine = lotStateModel.getLotStateMachine();
		StateMachine psm;
		StateMachine hsm;

		// For example, state S with process state P gives "S$P"; a null process state gives
		// "S$null" through string concatenation.
		String currentLotState = "";
		currentLotState += oldLotData.getLotState();
		currentLotState += "$";
		currentLotState += oldLotData.getLotProcessState();

		// Set stateMachine to current position
		if(!stateMachine.changeStateRaw(oldLotData.getLotState()))
			throw new InvalidStateTransitionSignal(oldLotData.getKey().getLotName(), currentLotState, lotState);

		// Only a released lot has its child machines positioned from the old data.
		if(StringUtils.equals(oldLotData.getLotState(), GenericServiceProxy.getConstantMap().Lot_Released))
		{
			psm = stateMachine.findChildStateMachine(0);
			hsm = stateMachine.findChildStateMachine(1);

			if(!psm.changeStateRaw(oldLotData.getLotProcessState()) || !hsm.changeStateRaw(oldLotData.getLotHoldState()))
				throw new InvalidStateTransitionSignal(oldLotData.getKey().getLotName(), currentLotState, lotState);
		}

		// A false result means the move to lotState from the set position is refused, so the
		// method stops with the signal.
		if(!stateMachine.changeState(lotState))
			throw new InvalidStateTransitionSignal(oldLotData.getKey().getLotName(), currentLotState, lotState);

		// An empty resulting state name is also treated as a failed transition.
		if(StringUtils.isEmpty(stateMachine.getCurrentState().getStateName()))
			throw new InvalidStateTransitionSignal(oldLotData.getKey().getLotName(), currentLotState, lotState);

		newLotData.setLotState(stateMachine.getCurrentState().getStateName());
		// After the move, a released lot takes its process and hold states from child machines 0
		// and 1, and both must be non-empty.
		if(StringUtils.equals(newLotData.getLotState(), GenericServiceProxy.getConstantMap().Lot_Released))
		{
			psm = stateMachine.findChildStateMachine(0);
			hsm = stateMachine.findChildStateMachine(1);

			if(StringUtils.isEmpty(psm.getCurrentState().getStateName()) || StringUtils.isEmpty(hsm.getCurrentState().getStateName()))
				throw new InvalidStateTransitionSignal(oldLotData.getKey().getLotName(), currentLotState, lotState);

			newLotData.setLotProcessState(psm.getCurrentState().getStateName());
			newLotData.setLotHoldState(hsm.getCurrentState().getStateName());
		}
		else
		{
			// Lots outside the released state store empty process and hold states.
			newLotData.setLotProcessState("");
			newLotData.setLotHoldState("");
		}

		return newLotData;
	}

	/**
	 * Writes one history row for the old-to-new lot change, naming at most one consumed lot,
	 * durable and consumable. The first material of each type wins: consumables C1 then C2 record
	 * only C1. Types not present are recorded as "", and other types are ignored.
	 */
	protected void addConsumerLotHistory(Lot oldLot, Lot newLot, List<ConsumedMaterial> consumedMaterialSequence)
			throws FrameworkErrorSignal, DuplicateNameSignal
	{
		String consumedLotName         = "";
		String consumedDurableName     = "";
		String consumedConsumableName  = "";

		for(ConsumedMaterial consumedMaterial : consumedMaterialSequence)
		{
			if(StringUtils.equalsIgnoreCase("Consumable", consumedMaterial.getMaterialType()))
			{
				if(StringUtils.isEmpty(consumedConsumableName))
					consumedConsumableName = consumedMaterial.getMaterialName();
			}
			else if(StringUtils.equalsIgnoreCase("Durable", consumedMaterial.getMaterialType()))
			{
				if(StringUtils.isEmpty(consumedDurableName))
					consumedDurableName = consumedMaterial.getMaterialName();
			}
			else if(StringUtils.equalsIgnoreCase("Lot", consumedMaterial.getMaterialType()))
			{
				if(StringUtils.isEmpty(consumedLotName))
					consumedLotName = consumedMaterial.getMaterialName();
			}
		}

		LotHistory lotHistory = new LotHistory();
		LotServiceProxy.getLotHistoryDataAdaptor().setHV(oldLot, newLot, lotHistory);
		LotServiceProxy.getLotHistoryDataAdaptor().setAdditionalInfo(lotHistory, "", "", consumedLotName, consumedDurableName, consumedConsumableName);
		LotServiceProxy.getLotHistoryService().insert(lotHistory);
	}
}
