/*
 * Holds named string and numeric constants as public fields with built-in defaults, and lets
 * load() overwrite any of them at run time from rows returned by the ConstantDef query. load()
 * reads every row into a fresh name-to-value map and publishes it as constantDefsMap. It then
 * walks the class's declared fields and copies in each value whose constantName equals a field
 * name exactly. Fields without a matching row keep their current value, and afterPropertiesSet has
 * no body, so every field holds its initializer until load() runs. EnumDef reads the raw map
 * through getConstantDefsMap.
 */
package kr.co.dormerex.nanotrack.generic.master;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.master.sql.SqlStatement;

import org.apache.commons.collections.map.ListOrderedMap;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;

public class ConstantMap implements InitializingBean, Serializable{
	private static Log log = LogFactory.getLog(ConstantMap.class);

	// Service Constants
	public String		Spec_CheckedOut									= "CheckedOut";
	/**
	 * Field names double as the keys load() matches against, so renaming a field stops rows with
	 * the old name from reaching it without any error.
	 */
	public String		Spec_CheckedIn									= "CheckedIn";
	public String		Spec_NotActive									= "NotActive";
	public String		Spec_Active										= "Active";
	
	// State Transition Constants
	public String		Stml_Resource									= "ResourceState";
	public String		Stml_Communication								= "MachineCommunicationState";
	public String		Stml_PortAccessMode								= "PortAccessMode";
	public String		Stml_PortTransferState							= "PortTransferState";
	public String		Stml_LotState									= "LotState";
	public String		Stml_LotProcessState							= "LotProcessState";
	public String		Stml_LotHoldState								= "LotHoldState";
	public String		Stml_ProductState								= "ProductState";
	public String		Stml_ProductProcessState						= "ProductProcessState";
	public String		Stml_ProductHoldState							= "ProductHoldState";
	public String		Stml_DurableState								= "DurableState";
	public String		Stml_DurableCleanState							= "DurableCleanState";
	public String		Stml_ConsumableState							= "ConsumableState";
	
	// Lot Object Constants
	public String		Lot_Created										= "Created";
	public String		Lot_Released									= "Released";
	public String		Lot_Completed									= "Completed";
	public String		Lot_Shipped										= "Shipped";
	public String		Lot_Scrapped									= "Scrapped";
	public String		Lot_Emptied										= "Emptied";
	
	/**
	 * Field initializers run once, at construction, so this copies Lot_Created's value at that
	 * moment. A later load() that changes Lot_Created leaves this field at the old value unless a
	 * row named Lot_InitialState exists too. The same holds for every field here that is
	 * initialised from another field.
	 */
	public String 		Lot_InitialState								= Lot_Created;	
	
	public String		Lot_WaitingToLogin								= "WaitingToLogin";
	public String		Lot_LoggedIn									= "LoggedIn";
	public String		Lot_LoggedOut									= "LoggedOut";
	
	public String 		Lot_InitialProcessState							= Lot_WaitingToLogin;
	
	public String		Lot_NotOnHold									= "NotOnHold";
	public String		Lot_OnHold										= "OnHold";
	
	public String 		Lot_InitialHoldState							= Lot_NotOnHold;
	
	public String		Lot_InRework									= "InRework";
	public String 		Lot_NotInRework									= "NotInRework";
	
	public String 		Lot_InitialReworkState							= Lot_NotInRework;
	
	// Product Object Constants
	
	public String 		Prod_NotAllocated								= "NotAllocated";
	public String 		Prod_Allocated									= "Allocated";
	public String 		Prod_InProduction								= "InProduction";
	/**
	 * Several values repeat across groups, e.g. "Completed" also in Lot_Completed and
	 * Prq_Completed, so a stored string alone does not show which group it came from.
	 */
	public String 		Prod_Completed									= "Completed";
	public String 		Prod_Shipped									= "Shipped";
	public String 		Prod_Scrapped									= "Scrapped";
	public String 		Prod_Consumed									= "Consumed";
	
	/**
	 * Starts from Prod_Allocated, not from the first value listed, Prod_NotAllocated.
	 */
	public String 		Prod_InitialState								= Prod_Allocated;	
	
	public String 		Prod_Traveling									= "Traveling";
	public String 		Prod_Idle										= "Idle";
	public String 		Prod_Processing									= "Processing";
	
	public String 		Prod_InitialProcessState						= Prod_Idle;
	
	public String 		Prod_NotOnHold									= "NotOnHold";
	public String 		Prod_OnHold										= "OnHold";
	
	public String 		Prod_InitialHoldState							= Prod_NotOnHold;
	
	public String 		Prod_InRework									= "InRework";
	public String 		Prod_NotInRework								= "NotInRework";
	
	public String 		Prod_InitialReworkState							= Prod_NotInRework;
	
	// Durable Object Constants
	public String 		Dur_NotAvailable								= "NotAvailable";
	public String 		Dur_Available									= "Available";
	public String 		Dur_InUse										= "InUse";
	public String 		Dur_Scrapped									= "Scrapped";
	
	public String 		Dur_InitialState								= Dur_Available;
	
	public String 		Dur_Clean										= "Clean";
	public String 		Dur_Dirty										= "Dirty";
	public String 		Dur_Repairing									= "Repairing";
	
	public String 		Dur_InitialCleanState							= Dur_Clean;
	
	// Consumable Object Constants
	public String 		Cons_NotAvailable								= "NotAvailable";
	public String 		Cons_Available									= "Available";
	
	public String 		Cons_InitialState								= Cons_Available;
	
	// Material Group Object Constants
	public String 		Mgp_Lot											= "Lot";
	public String 		Mgp_Product										= "Product";
	
	// Flow Object Constants
	public String 		Node_Start										= "Start";
	public String 		Node_End										= "End";
	public String 		Node_ProcessOperation							= "ProcessOperation";
	public String 		Node_ProcessFlow								= "ProcessFlow";
	public String 		Node_ConditionalDivergence						= "ConditionalDivergence";
	public String 		Node_ConditionalConvergence						= "ConditionalConvergence";
	public String 		Node_ReworkDivergence							= "ReworkDivergence";
	public String 		Node_ReworkConvergence							= "ReworkConvergence";
	public String 		Node_SwitchStart								= "SwitchStart";
	public String 		Node_SwitchEnd									= "SwitchEnd";
	public String 		Node_Case										= "Case";
	public String 		Node_Otherwise									= "Otherwise";
	public String 		Node_Goto										= "Goto";
	public String 		Node_WhileStart									= "WhileStart";
	public String 		Node_WhileEnd									= "WhileEnd";
	
	public String 		Arc_Normal										= "Normal";
	public String 		Arc_Conditional									= "Conditional";
	public String 		Arc_Rework										= "Rework";
	public String 		Arc_Case										= "Case";
	public String 		Arc_Otherwise									= "Otherwise";
	
	public String 		Dcs_Item										= "N";
	public String 		Dcs_Sample										= "N";
	
	// Production Request Constants
	public String 		Prq_Created										= "Created";
	public String 		Prq_Released									= "Released";
	public String 		Prq_Completed									= "Completed";
	public String 		Prq_NotOnHold									= "NotOnHold";
	public String 		Prq_OnHold										= "OnHold";
	
	// Spare Lot Constants
	public String 		Spar_Available									= "Available";
	public String 		Spar_NotAvailable								= "NotAvailable";
	
	public String 		Spar_InitialState								= Spar_Available;
	
	// PMJob Constants
	public String 		PMJob_Queued									= "Queued";
	public String 		PMJob_Paused									= "Paused";
	public String 		PMJob_Executing									= "Executing";
	public String 		PMJob_Aborted									= "Aborted";
	public String 		PMJob_Canceled									= "Canceled";
	public String 		PMJob_Completed									= "Completed";
	
	public String 		PMJob_InitialState								= PMJob_Queued;

	/********** N+ Resources **********/

	public String 		PMJob_Stopped									= "Stopped";	

	// Resource(Equipment Constants)
	public String 		Rsc_OutOfService								= "OutOfService";	
	public String 		Rsc_InService									= "InService";
	
	public String 		Rsc_InitialResourceState						= Rsc_InService;
	
	// Production Resource Constants
	public String 		Mac_ProductionMachine							= "ProductionMachine";
	public String 		Mac_StorageMachine								= "StorageMachine";
	public String 		Mac_TransportMachine							= "TransportMachine";
	public String 		Mac_ProductionResource							= "ProductionResource";
	public String 		Mac_StorageResource								= "StorageResource";
	public String 		Mac_TransportResource							= "TransportResource";
	public String 		Mac_Port										= "Port";
	
	public String 		Mac_StandBy										= "StandBy";	
	public String 		Mac_Productive									= "Productive";
	public String 		Mac_Engineering									= "Engineering";
	public String 		Mac_ScheduledDown								= "ScheduledDown";
	public String 		Mac_UnscheduledDown								= "UnScheduledDown";
	public String 		Mac_NonScheduled								= "NonScheduled";
	
	public String 		Mac_InitialE10State								= Mac_StandBy;
	
	public String 		Mac_OffLine										= "OffLine";	
	public String 		Mac_OnLineLocal									= "OnLineLocal";
	public String 		Mac_OnLineRemote								= "OnLineRemote";
	
	public String 		Mac_InitialCommunicationState					= Mac_OffLine;
	
	// Port Constants
	public String 		Port_Manual										= "Manual";
	public String 		Port_Auto										= "Auto";
	
	public String 		Port_InitialAccessMode							= Port_Auto;
	
	public String 		Port_ReadyToLoad								= "ReadyToLoad";
	public String 		Port_ReservedToLoad								= "ReservedToLoad";
	public String 		Port_ReadyToProcess								= "ReadyToProcess";
	public String 		Port_Processing									= "Processing";
	public String 		Port_ReadyToUnload								= "ReadyToUnLoad";
	public String 		Port_ReservedToUnload							= "ReservedToUnLoad";
	
	public String 		Port_InitialTransferState						= Port_ReadyToLoad;
	
	// Limits
	public long 		Max_Priority									= 1000;
	public long 		Max_ConsumableQuantity							= 1000000;
	public double 		Max_DurableTimeUsed								= 1000000;
	public double 		Max_DurableDurationUsed							= 1000000;
	public long 		Max_CarrierCapacity								= 1000;
	public long 		Max_ProductPosition								= 1000;
	public double 		Max_ProductQuantity								= 1000;
	public double 		Max_SubProductUnitQuantity						= 1000;
	public double 		Max_SubProductQuantity							= 1000;
	public long 		Max_MaterialQuantity							= 0;

	public String AlarmState_On = "On";
	public String AlarmState_Off = "Off";
	public String AlarmState_Both = "Both";

	/**
	 * Replaced rather than mutated by each load(), so a caller holding the map from an earlier
	 * getConstantDefsMap keeps seeing the old contents. It stays empty until the first load.
	 */
	private Map <String, String> constantDefsMap = new HashMap<String, String>();
    
	public ConstantMap() 
	{
	}
	
	public Map<String, String> getConstantDefsMap()
	{
		return constantDefsMap;
	}
	
	public void afterPropertiesSet() throws Exception
	{
	}
	
	/**
	 * 프로그램 실행 중에 코드를 변경하여 사용할 수 있도록 하기 위한 메소드
	 */
	public synchronized void load() 
	{
		try {
	    	@SuppressWarnings("rawtypes")
			List resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(SqlStatement.ConstantDef);
	    	Map<String, String> constantNewMap = new HashMap<String, String>();
	    	for (int i = 0; i < resultList.size(); i++)
	    	{
	    		// Each row must be a ListOrderedMap. Any other row type throws a
	    		// ClassCastException, which aborts the whole reload through the catch below.
	    		ListOrderedMap orderMap = (ListOrderedMap)resultList.get(i);
	    		// A repeated constantName keeps the later row's value, since HashMap.put replaces
	    		// the earlier entry.
	    		constantNewMap.put((String)orderMap.get("constantName"), (String)orderMap.get("constantValue"));
			}
	    	// The map is swapped before the fields are copied, so for a moment it can hold values
	    	// the fields do not yet reflect.
	    	this.constantDefsMap = constantNewMap;
			
			// getDeclaredFields also returns private and static members such as log and
			// constantDefsMap. They are passed to setValue like the rest and looked up by their
			// names.
			Field[] fields = ConstantMap.class.getDeclaredFields();

			for (Field field : fields) {
				setValue(getConstantDefsMap(), field, this);
			}

			log.info("Load ConstantMap successfully.");
		}
		catch (Exception e)
		{
			log.error(e,e);
			// The failure is logged and reported, not thrown, so the caller of load() cannot tell
			// from its return that the reload failed.
			ExceptionNotify.notifyException(e);
		}
	}

	private void setValue(Map<String, String> constantDefs, Field field, Object target)
	{
		// A field with no entry, or with a null value, is left as is. With a row ("Max_Priority",
		// "500"), the string "500" is handed to ObjectUtil.copyFieldValue for the long field
		// Max_Priority.
		String constantValue = constantDefs.get(field.getName());

		if (constantValue != null)
		{
			try {
				ObjectUtil.copyFieldValue(field, target, constantValue);
			}
			catch (Throwable e){
				// Catching Throwable keeps one value that cannot be applied from stopping the
				// remaining fields. The stack trace is logged only with debug enabled; otherwise
				// just the error object is logged.
				if (log.isDebugEnabled())
					log.error(e, e);
				else
					log.error(e);
			}
		}
	}
}
