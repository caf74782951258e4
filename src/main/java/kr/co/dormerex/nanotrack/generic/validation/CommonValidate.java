/*
 * Holds a library of precondition checks. Each check tests one condition on the values passed in.
 * When the condition fails it throws FrameworkErrorSignal with an error code, the key's string
 * form and the offending values; otherwise it returns normally. Existence checks ask the common
 * policy utility whether a matching row exists, and range checks compare against maxima in the
 * shared ConstantMap. Grade checks query the grade map, and policy checks probe the position
 * policy map, reading a NotFoundSignal as "not defined". State checks use six operation tables,
 * filled once by the constructor, that map an operation name to a list of acceptable prior states;
 * a check derives the name from the policy bean name and passes if any listed state matches.
 */
package kr.co.dormerex.nanotrack.generic.validation;

import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.grade.GradeDef;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.generic.master.ConstantMap;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicyUtil;

import org.apache.commons.lang.StringUtils;

/**
 * An instance is ready once the constructor returns. Construction needs GenericServiceProxy to
 * already supply a ConstantMap, because every table entry copies state constants from it. The
 * shown code writes the operation tables only during construction, so the CanNotDo checks only
 * read them.
 */
public class CommonValidate {
	
	/**
	 * Lot table: operation name to allowed (lot state, process state, hold state) triples, read by
	 * CanNotDoAtLotState.
	 */
	private OperationMap<String, CDLState> cdlOperations;	
	/**
	 * Product table with the same three-part layout for product states, read by
	 * CanNotDoAtProductState.
	 */
	private OperationMap<String, CDPState> cdpOperations;
	/**
	 * Durable table of (durable state, clean state) pairs, read by CanNotDoAtDurableState.
	 */
	private OperationMap<String, CDDState> cddOperations;
	/**
	 * Consumable table holding one state per entry, read by CanNotDoAtConsumableState.
	 */
	private OperationMap<String, CDCState> cdcOperations;
	/**
	 * Spare part table with one state per entry, read by CanNotDoAtSparePartState.
	 */
	private OperationMap<String, CDSState> cdsOperations;
	/**
	 * PM job table with one state per entry, read by CanNotDoAtPMJobState.
	 */
	private OperationMap<String, CDJState> cdjOperations;
	
	/**
	 * A small multimap in which each key owns a list of values. Repeated puts under one key append
	 * rather than replace, so a key can hold several alternative entries. The lists keep insertion
	 * order, so the state checks try alternatives in the order the initializers registered them.
	 */
	class OperationMap<TKey, TValue> {
		/**
		 * Backed by Hashtable, which throws NullPointerException on a null key, so every operation
		 * name passed to put, containsKey or get must be non-null.
		 */
		private Hashtable<TKey, List<TValue>> operations;
		
		public OperationMap()
		{
			operations = new Hashtable<TKey, List<TValue>>();
		}
		
		/**
		 * Appends the value to the key's list, creating a one-element list the first time the key
		 * is seen; putting "makeShipped" twice, for example, leaves a list of two states under
		 * that key.
		 */
		public void put(TKey key, TValue value)
		{
			// The existing list is modified in place, so no second put into the Hashtable is
			// needed after adding to it.
			if (operations.containsKey(key))
				operations.get(key).add(value);
			else {
				// A fresh ArrayList per new key, so later appends for the same key keep
				// registration order.
				List<TValue> list = new ArrayList<TValue>();
				list.add(value);
				
				operations.put(key, list);
			}
		}
		
		/**
		 * Lets callers guard get, which returns null for a key that was never put.
		 */
		public boolean containsKey(TKey key)
		{
			return operations.containsKey(key);
		}
		
		/**
		 * Returns the stored list itself, not a copy, so a caller that changed it would change the
		 * table; the state checks only iterate over it.
		 */
		public List<TValue> get(TKey key)
		{
			return operations.get(key);
		}
	}
	
	/**
	 * One acceptable lot state combination for an operation. A field left null means that part is
	 * not checked, so any value, null included, matches it in CanNotDoAtLotState.
	 */
	class CDLState {
		String lotState;
		String lotProcessState;
		String lotHoldState;
		
		/**
		 * Leaves all three fields null, so an entry built this way would match every lot state
		 * combination.
		 */
		public CDLState()
		{
		}
		
		/**
		 * Arguments are taken as state, process state, hold state, the same order in which
		 * CanNotDoAtLotState compares them.
		 */
		public CDLState(String lotState, String lotProcessState, String lotHoldState) {
			this.lotState = lotState;
			this.lotProcessState = lotProcessState;
			this.lotHoldState = lotHoldState;
		}
	}
	
	/**
	 * Product counterpart of CDLState; a null field matches any product value in
	 * CanNotDoAtProductState.
	 */
	class CDPState {
		String productState;
		String productProcessState;
		String productHoldState;
		
		/**
		 * Leaves all fields null, so such an entry would accept any product state.
		 */
		public CDPState()
		{
		}
		
		public CDPState(String productState, String productProcessState, String productHoldState) {
			this.productState = productState;
			this.productProcessState = productProcessState;
			this.productHoldState = productHoldState;
		}
	}
	
	/**
	 * Durable entry whose null fields act as wildcards in CanNotDoAtDurableState. Every entry
	 * registered in initializeCDDOperations leaves the clean state null, so for those entries only
	 * the durable state is compared.
	 */
	class CDDState {
		String durableState;
		String durableCleanState;
		
		public CDDState()
		{
		}
		
		public CDDState(String durableState, String durableCleanState) {
			this.durableState = durableState;
			this.durableCleanState = durableCleanState;
		}
	}
	
	/**
	 * Consumable entry with one state; a null state would match any consumable state.
	 */
	class CDCState {
		String consumableState;
		
		public CDCState()
		{
		}
		
		public CDCState(String consumableState) {
			this.consumableState = consumableState;
		}
	}
	
	/**
	 * Spare part entry; a null state matches any spare part state.
	 */
	class CDSState {
		String sparePartState;
		
		public CDSState()
		{
		}
		
		public CDSState(String sparePartState) {
			this.sparePartState = sparePartState;
		}
	}
	
	/**
	 * PM job entry; a null state matches any PM job state.
	 */
	class CDJState {
		String pmJobState;
		
		public CDJState()
		{
		}
		
		public CDJState(String pmJobState) {
			this.pmJobState = pmJobState;
		}
	}

	/**
	 * Each map must exist before its initializer runs, because the initializers call put on these
	 * fields and would throw NullPointerException on a null one. The six initializers write to
	 * separate maps, so their order relative to one another does not matter.
	 */
	public CommonValidate() {
		cdlOperations = new OperationMap<String, CDLState>();
		cdpOperations = new OperationMap<String, CDPState>();
		cddOperations = new OperationMap<String, CDDState>();
		cdcOperations = new OperationMap<String, CDCState>();
		cdsOperations = new OperationMap<String, CDSState>();
		cdjOperations = new OperationMap<String, CDJState>();
		
		initializeCDLOperations();
		initializeCDPOperations();
		initializeCDDOperations();
		initializeCDCOperations();
		initializeCDSOperations();
		initializeCDJOperations();
	}
	
	/**
	 * Registers, for each lot operation, the lot states in which it may run. Several entries under
	 * one name are alternatives, and a null slot leaves that part unchecked. For example,
	 * makeShipped accepts a Released lot that is not on hold, in any process state, or a Completed
	 * lot whatever its process and hold state.
	 */
	private void initializeCDLOperations()
	{
		// The constant values are copied into the entries here, so the table reflects ConstantMap
		// as it stood when this object was built.
		ConstantMap constantMap = GenericServiceProxy.getConstantMap();

		cdlOperations.put("makeReleased", new CDLState(constantMap.Lot_Created, null, null));
		cdlOperations.put("makeScrapped", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		// makeUnScrapped gets two alternatives: a Released lot not on hold, or, from the next
		// entry, a Scrapped lot in any process and hold state.
		cdlOperations.put("makeUnScrapped", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		cdlOperations.put("makeUnScrapped", new CDLState(constantMap.Lot_Scrapped, null, null));
		cdlOperations.put("makeCompleted", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		
		cdlOperations.put("makeShipped", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		cdlOperations.put("makeShipped", new CDLState(constantMap.Lot_Completed, null, null));
		cdlOperations.put("makeUnShipped", new CDLState(constantMap.Lot_Shipped, null, null));
		cdlOperations.put("makeReceived", new CDLState(constantMap.Lot_Shipped, null, null));
		cdlOperations.put("makeEmptied", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		
		// The login-cycle operations also pin the process state. makeLoggedIn needs
		// WaitingToLogin, and makeLoggedOut accepts LoggedIn or WaitingToLogin. makeWaitingToLogin
		// needs LoggedOut. Each of them also needs a Released lot that is not on hold.
		cdlOperations.put("makeLoggedIn", new CDLState(constantMap.Lot_Released, constantMap.Lot_WaitingToLogin, constantMap.Lot_NotOnHold));
		cdlOperations.put("makeLoggedOut", new CDLState(constantMap.Lot_Released, constantMap.Lot_LoggedIn, constantMap.Lot_NotOnHold));
		cdlOperations.put("makeLoggedOut", new CDLState(constantMap.Lot_Released, constantMap.Lot_WaitingToLogin, constantMap.Lot_NotOnHold));
		cdlOperations.put("makeWaitingToLogin", new CDLState(constantMap.Lot_Released, constantMap.Lot_LoggedOut, constantMap.Lot_NotOnHold));
		
		// The hold toggles check the opposite hold state: makeNotOnHold needs OnHold and
		// makeOnHold needs NotOnHold, each on a Released lot.
		cdlOperations.put("makeNotOnHold", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_OnHold));
		cdlOperations.put("makeOnHold", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		
		cdlOperations.put("makeInRework", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		cdlOperations.put("makeNotInRework", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		
		// assignCarrier accepts only a Released lot not on hold. deassignCarrier also accepts
		// Scrapped, Shipped and Emptied lots with no process or hold constraint.
		cdlOperations.put("assignCarrier", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		cdlOperations.put("deassignCarrier", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		cdlOperations.put("deassignCarrier", new CDLState(constantMap.Lot_Scrapped, null, null));
		cdlOperations.put("deassignCarrier", new CDLState(constantMap.Lot_Shipped, null, null));
		cdlOperations.put("deassignCarrier", new CDLState(constantMap.Lot_Emptied, null, null));
		
		cdlOperations.put("assignProcessGroup", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		cdlOperations.put("deassignProcessGroup", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		
		cdlOperations.put("assignProducts", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		cdlOperations.put("assignNewProducts", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		cdlOperations.put("deassignProducts", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		// Like deassignCarrier, deassignProducts and the transferProductsToLot entries below
		// accept Scrapped or Shipped lots besides the Released, not-on-hold case.
		cdlOperations.put("deassignProducts", new CDLState(constantMap.Lot_Scrapped, null, null));
		cdlOperations.put("deassignProducts", new CDLState(constantMap.Lot_Shipped, null, null));

		cdlOperations.put("transferProductsToLot", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		cdlOperations.put("transferProductsToLot", new CDLState(constantMap.Lot_Scrapped, null, null));
		cdlOperations.put("transferProductsToLot", new CDLState(constantMap.Lot_Shipped, null, null));
		
		cdlOperations.put("relocateProducts", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		
		cdlOperations.put("changeSpec", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		// Of changeSpec and changeGrade, only changeGrade also allows a Scrapped lot, with no
		// process or hold constraint.
		cdlOperations.put("changeGrade", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		cdlOperations.put("changeGrade", new CDLState(constantMap.Lot_Scrapped, null, null));
		
		cdlOperations.put("split", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		cdlOperations.put("merge", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		cdlOperations.put("recreate", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		cdlOperations.put("recreateAndCreateAllProducts", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		cdlOperations.put("recreateProducts", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		cdlOperations.put("separate", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		
		cdlOperations.put("consumeMaterials", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
		
		// cancelWaitingToLogin pins the process state to WaitingToLogin, unlike the neighbouring
		// operations, which leave the process state unchecked.
		cdlOperations.put("cancelWaitingToLogin", new CDLState(constantMap.Lot_Released, constantMap.Lot_WaitingToLogin, constantMap.Lot_NotOnHold));
		cdlOperations.put("makeBranchRecovery", new CDLState(constantMap.Lot_Released, null, constantMap.Lot_NotOnHold));
	}
	
	/**
	 * Registers the product operations in the same way as the lot table; InProduction and
	 * NotOnHold form the usual requirement. makeAllocated needs NotAllocated and makeInProduction
	 * needs Allocated, so a product passes through those two states in that order before most of
	 * these operations accept it.
	 */
	private void initializeCDPOperations()
	{
		ConstantMap constantMap = GenericServiceProxy.getConstantMap();
		
		cdpOperations.put("makeAllocated", new CDPState(constantMap.Prod_NotAllocated, null, null));
		cdpOperations.put("makeInProduction", new CDPState(constantMap.Prod_Allocated, null, null));
		cdpOperations.put("makeScrapped", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		cdpOperations.put("makeUnScrapped", new CDPState(constantMap.Prod_Scrapped, null, null));
		cdpOperations.put("makeCompleted", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		
		// makeShipped accepts an InProduction product that is not on hold, or a Completed product
		// in any process and hold state.
		cdpOperations.put("makeShipped", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		cdpOperations.put("makeShipped", new CDPState(constantMap.Prod_Completed, null, null));
		cdpOperations.put("makeUnShipped", new CDPState(constantMap.Prod_Shipped, null, null));
		cdpOperations.put("makeReceived", new CDPState(constantMap.Prod_Shipped, null, null));
		
		cdpOperations.put("makeConsumed", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		
		cdpOperations.put("makeIdle", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		// makeProcessing and makeTraveling also require the process state Idle, while makeIdle
		// leaves the process state open.
		cdpOperations.put("makeProcessing", new CDPState(constantMap.Prod_InProduction, constantMap.Prod_Idle, constantMap.Prod_NotOnHold));
		cdpOperations.put("makeTraveling", new CDPState(constantMap.Prod_InProduction, constantMap.Prod_Idle, constantMap.Prod_NotOnHold));
		
		// The hold toggles require the opposite hold state on an InProduction product.
		cdpOperations.put("makeNotOnHold", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_OnHold));
		cdpOperations.put("makeOnHold", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		
		cdpOperations.put("makeInRework", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		cdpOperations.put("makeNotInRework", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		
		cdpOperations.put("assignCarrier", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		cdpOperations.put("deassignCarrier", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		
		cdpOperations.put("assignLot", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		cdpOperations.put("deassignLot", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		
		cdpOperations.put("assignLotAndCarrier", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		cdpOperations.put("deassignLotAndCarrier", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		
		cdpOperations.put("assignProcessGroup", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		cdpOperations.put("deassignProcessGroup", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		
		cdpOperations.put("assignTransportGroup", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		cdpOperations.put("deassignTransportGroup", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		
		cdpOperations.put("changeSpec", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		cdpOperations.put("changeGrade", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		// changeGrade is also allowed on a Scrapped product, with no process or hold constraint.
		cdpOperations.put("changeGrade", new CDPState(constantMap.Prod_Scrapped, null, null));
		
		cdpOperations.put("recreate", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		
		cdpOperations.put("separate", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		
		cdpOperations.put("consumeMaterials", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
		cdpOperations.put("makeBranchRecovery", new CDPState(constantMap.Prod_InProduction, null, constantMap.Prod_NotOnHold));
	}
	
	/**
	 * Registers durable operations keyed on durable state alone. The usage counters, makeInUse and
	 * dirty each accept both Available and InUse. makeAvailable needs NotAvailable, and
	 * makeNotInUse needs InUse. Every other operation here needs Available.
	 */
	private void initializeCDDOperations()
	{
		ConstantMap constantMap = GenericServiceProxy.getConstantMap();
		
		cddOperations.put("incrementTimeUsed", new CDDState(constantMap.Dur_Available, null));
		cddOperations.put("incrementTimeUsed", new CDDState(constantMap.Dur_InUse, null));
		cddOperations.put("decrementTimeUsed", new CDDState(constantMap.Dur_Available, null));
		cddOperations.put("decrementTimeUsed", new CDDState(constantMap.Dur_InUse, null));
		cddOperations.put("incrementDurationUsed", new CDDState(constantMap.Dur_Available, null));
		cddOperations.put("incrementDurationUsed", new CDDState(constantMap.Dur_InUse, null));
		cddOperations.put("decrementDurationUsed", new CDDState(constantMap.Dur_Available, null));
		cddOperations.put("decrementDurationUsed", new CDDState(constantMap.Dur_InUse, null));
		
		cddOperations.put("makeAvailable", new CDDState(constantMap.Dur_NotAvailable, null));
		cddOperations.put("makeNotAvailable", new CDDState(constantMap.Dur_Available, null));
		
		cddOperations.put("makeInUse", new CDDState(constantMap.Dur_Available, null));
		// makeInUse is accepted on a durable that is already InUse, as well as on an Available
		// one.
		cddOperations.put("makeInUse", new CDDState(constantMap.Dur_InUse, null));
		cddOperations.put("makeNotInUse", new CDDState(constantMap.Dur_InUse, null));
		
		cddOperations.put("makeScrapped", new CDDState(constantMap.Dur_Available, null));
		
		cddOperations.put("clean", new CDDState(constantMap.Dur_Available, null));
		
		cddOperations.put("dirty", new CDDState(constantMap.Dur_Available, null));
		cddOperations.put("dirty", new CDDState(constantMap.Dur_InUse, null));
		
		cddOperations.put("repair", new CDDState(constantMap.Dur_Available, null));
		
		cddOperations.put("assignTransportGroup", new CDDState(constantMap.Dur_Available, null));
		cddOperations.put("deassignTransportGroup", new CDDState(constantMap.Dur_Available, null));
		
		cddOperations.put("changeSpec", new CDDState(constantMap.Dur_Available, null));
	}
	
	/**
	 * Consumable operations: makeAvailable needs NotAvailable, and every other operation
	 * registered here needs Available.
	 */
	private void initializeCDCOperations()
	{
		ConstantMap constantMap = GenericServiceProxy.getConstantMap();
		
		cdcOperations.put("incrementQuantity", new CDCState(constantMap.Cons_Available));
		cdcOperations.put("decrementQuantity", new CDCState(constantMap.Cons_Available));
		cdcOperations.put("makeAvailable", new CDCState(constantMap.Cons_NotAvailable));
		cdcOperations.put("makeNotAvailable", new CDCState(constantMap.Cons_Available));
		cdcOperations.put("assignTransportGroup", new CDCState(constantMap.Cons_Available));
		cdcOperations.put("deassignTransportGroup", new CDCState(constantMap.Cons_Available));
		cdcOperations.put("changeSpec", new CDCState(constantMap.Cons_Available));
		cdcOperations.put("split", new CDCState(constantMap.Cons_Available));
		cdcOperations.put("merge", new CDCState(constantMap.Cons_Available));
	}
	
	/**
	 * Spare part operations follow the same pattern: makeAvailable needs NotAvailable, and all the
	 * others need Available.
	 */
	private void initializeCDSOperations()
	{
		ConstantMap constantMap = GenericServiceProxy.getConstantMap();
		
		cdsOperations.put("incrementQuantity", new CDSState(constantMap.Spar_Available));
		cdsOperations.put("decrementQuantity", new CDSState(constantMap.Spar_Available));
		cdsOperations.put("makeAvailable", new CDSState(constantMap.Spar_NotAvailable));
		cdsOperations.put("makeNotAvailable", new CDSState(constantMap.Spar_Available));
		cdsOperations.put("changeSpec", new CDSState(constantMap.Spar_Available));
	}
	
	/**
	 * PM job operations: makeCanceled needs Queued, and makeExecuting accepts Queued or Paused.
	 * makePaused, makeAborted, makeCompleted and executeOperation all need Executing.
	 */
	private void initializeCDJOperations()
	{
		ConstantMap constantMap = GenericServiceProxy.getConstantMap();
		
		cdjOperations.put("makeCanceled", new CDJState(constantMap.PMJob_Queued));
		cdjOperations.put("makeExecuting", new CDJState(constantMap.PMJob_Queued));
		cdjOperations.put("makeExecuting", new CDJState(constantMap.PMJob_Paused));
		cdjOperations.put("makePaused", new CDJState(constantMap.PMJob_Executing));
		cdjOperations.put("makeAborted", new CDJState(constantMap.PMJob_Executing));
		cdjOperations.put("makeCompleted", new CDJState(constantMap.PMJob_Executing));
		cdjOperations.put("executeOperation", new CDJState(constantMap.PMJob_Executing));
	}
	
	/**
	 * Fetches the policy utility from GenericServiceProxy on every call rather than caching it.
	 * Because the method is protected, a subclass can return another utility, and every existence
	 * check here will use it.
	 */
	protected CommonPolicyUtil getCommonPolicyUtil()
	{
		return GenericServiceProxy.getCommonPolicyUtil();
	}
	
	/**
	 * Answers whether a position policy row exists for the given factory, spec, flow and
	 * operation, plus one policy-specific column. The lookup's return value is ignored: only a
	 * NotFoundSignal turns the answer to false. Any other exception propagates to the caller.
	 */
	protected boolean isPolicyDefined(String factoryName, String productSpecName, String productSpecVersion, 
		String processFlowName, String processFlowVersion, String processOperationName, String processOperationVersion, 
		String machineName, String policyType, String policyName, String policyValue)
	{
		// Null arguments are stored as they are, since HashMap accepts null values; how the lookup
		// treats them is up to the position policy map.
		Map<String, Object> bindSet = new HashMap<String, Object>();
		
		bindSet.put("factoryName", factoryName);
		bindSet.put("productSpecName", productSpecName);
		bindSet.put("productSpecVersion", productSpecVersion);
		bindSet.put("processFlowName", processFlowName);
		bindSet.put("processFlowVersion", processFlowVersion);
		bindSet.put("processOperationName", processOperationName);
		bindSet.put("processOperationVersion", processOperationVersion);
		
		// Only MachineRecipe lookups bind the machine name, so for other policy types the
		// machineName argument has no effect; UndefinedMachine and UndefinedMachineGroup pass an
		// empty string.
		if (StringUtils.equals(policyType, "MachineRecipe"))
			bindSet.put("machineName", machineName);
		
		// The policy-specific column goes in last, for example policyName "machineName" with the
		// machine's name for type Machine. If policyName equals one of the fixed keys above, it
		// overwrites that entry.
		bindSet.put(policyName, policyValue);
		
		try {
			GenericServiceProxy.getPosPolicyMap().getPosDataByPolicyName(policyType, bindSet);
		} catch (NotFoundSignal nfs) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Looks up materialName in a table named by materialType, with the key column formed by
	 * appending "Name". For example, materialType "Durable" queries column "DurableName", the same
	 * table and column that CarrierNotFound uses.
	 */
	public void ConsumedMaterialsNotFound(String fullPolicyBeanName, KeyInfo keyInfo, String materialType, String materialName) throws FrameworkErrorSignal
	{
		if(!getCommonPolicyUtil().hasObject(materialType, materialType + "Name", materialName))
			throw new FrameworkErrorSignal("ConsumedMaterialsNotFoundException", ObjectUtil.getString(keyInfo), materialType, materialName);
	}
	
	public void UndefinedConsumedMaterials(String fullPolicyBeanName, KeyInfo keyInfo, String aFactoryNameO, String aProductSpecNameO, 
		String aProductSpecVersionO, String aProcessFlowNameO, String aProcessFlowVersionO, String processOperationNameO, 
		String aProcessOperationVersionO, String aMachineNameO, String aMaterialTypeI, String aMaterialNameI) throws FrameworkErrorSignal
	{
	}
	
	/**
	 * Carriers are looked up as durables by name, and the error message labels the object type as
	 * Carrier.
	 */
	public void CarrierNotFound(String fullPolicyBeanName, KeyInfo keyInfo, String carrierName) throws FrameworkErrorSignal
	{
		if(!getCommonPolicyUtil().hasObject("Durable", "DurableName", carrierName))
			throw new FrameworkErrorSignal("ObjectNotFoundException", ObjectUtil.getString(keyInfo), "Carrier", carrierName);
	}
	
	/**
	 * Validate if lot is already assigned to a carrier.
	 * 
	 * @param fullPolicyBeanName
	 * @param keyInfo
	 * @param carrierName1 Lot already assigned to this carrier.
	 * @param carrierName2 Lot will be assigned to this carrier.
	 * @throws FrameworkErrorSignal
	 */
	public void AlreadyAssignedToCarrier(String fullPolicyBeanName, KeyInfo keyInfo, String carrierName1, String carrierName2) throws FrameworkErrorSignal
	{
		// Throws when the lot already has a carrier, that is, when carrierName1 is neither null
		// nor empty. carrierName2 only appears in the message and is not compared, so the check
		// fails even when both names are the same.
		if(StringUtils.isNotEmpty(carrierName1))
			throw new FrameworkErrorSignal("AlreadyAssignedToCarrierException", ObjectUtil.getString(keyInfo), carrierName1, carrierName2);
	}
	
	public void NotYetAssignedToCarrier(String fullPolicyBeanName, KeyInfo keyInfo, String carrierName) throws FrameworkErrorSignal
	{
		// Null and empty both count as not assigned and throw; the message then carries that null
		// or empty value.
		if(StringUtils.isEmpty(carrierName))
			throw new FrameworkErrorSignal("NotYetAssignedToCarrierException", ObjectUtil.getString(keyInfo), carrierName);
	}
	
	public void CarrierPositionOutOfRange(String fullPolicyBeanName, KeyInfo keyInfo, long position) throws FrameworkErrorSignal
	{
		// Valid positions run from 1 to Max_ProductPosition inclusive; 0, negative values and
		// anything above the maximum throw.
		if (position < 1 || position > GenericServiceProxy.getConstantMap().Max_ProductPosition)
			throw new FrameworkErrorSignal("OutOfRangeException", ObjectUtil.getString(keyInfo), "Carrier Position", position);
	}
	
	public void DurationUsedOutOfRange(String fullPolicyBeanName, KeyInfo keyInfo, long durationUsed) throws FrameworkErrorSignal
	{
		// An increment must be at least 1, while CurrentDurationUsedOutOfRange starts at 0; both
		// share Max_DurableDurationUsed as the upper bound.
		if (durationUsed < 1 || durationUsed > GenericServiceProxy.getConstantMap().Max_DurableDurationUsed)
			throw new FrameworkErrorSignal("OutOfRangeException", ObjectUtil.getString(keyInfo), "DurationUsed", durationUsed);
	}
	
	public void CurrentDurationUsedOutOfRange(String fullPolicyBeanName, KeyInfo keyInfo, long durationUsed) throws FrameworkErrorSignal
	{
		// A current value of 0 passes here, unlike the increment check above; the inclusive upper
		// bound is Max_DurableDurationUsed.
		if (durationUsed < 0 || durationUsed > GenericServiceProxy.getConstantMap().Max_DurableDurationUsed)
			throw new FrameworkErrorSignal("OutOfRangeException", ObjectUtil.getString(keyInfo), "Current DurationUsed", durationUsed);
	}
	
	public void UndefinedLotGrade(String fullPolicyBeanName, KeyInfo keyInfo, String factoryName, String lotGrade) throws FrameworkErrorSignal
	{
		// A grade counts as defined when the grade map returns a definition for this factory, the
		// category "Lot" and the grade code; null means undefined.
		GradeDef gradeDef = GenericServiceProxy.getGradeMap().getGradeDef(factoryName, "Lot", lotGrade);
		if (gradeDef == null)
			throw new FrameworkErrorSignal("UndefinedGradeException", ObjectUtil.getString(keyInfo), "LotGrade", lotGrade, factoryName);
	}
	
	public void UndefinedProductGrade(String fullPolicyBeanName, KeyInfo keyInfo, String factoryName, String productGrade) throws FrameworkErrorSignal
	{
		// Same lookup as UndefinedLotGrade, under the category "Product".
		GradeDef gradeDef = GenericServiceProxy.getGradeMap().getGradeDef(factoryName, "Product", productGrade);
		if (gradeDef == null)
			throw new FrameworkErrorSignal("UndefinedGradeException", ObjectUtil.getString(keyInfo), "ProductGrade", productGrade, factoryName);
	}
	
	public void UndefinedSubProductGrade(String fullPolicyBeanName, KeyInfo keyInfo, String factoryName, String subProductGrades) throws FrameworkErrorSignal
	{
		// Each character is checked as its own one-character grade code under the category
		// "SubProduct", so "AB" looks up "A" and then "B". The first undefined character throws,
		// and the message reports the whole string, not the failing character. An empty string
		// passes with no lookup; a null string throws NullPointerException at length().
		for (int i = 0; i < subProductGrades.length(); ++i)
		{
			char grade = subProductGrades.charAt(i);
			GradeDef gradeDef = GenericServiceProxy.getGradeMap().getGradeDef(factoryName, "SubProduct", new String(new char[] { grade }));
			if (gradeDef == null)
				throw new FrameworkErrorSignal("UndefinedGradeException", ObjectUtil.getString(keyInfo), "SubProductGrade", subProductGrades, factoryName);
		}
	}
	
	public void InvalidLengthOfSubProductGrades(String fullPolicyBeanName, KeyInfo keyInfo, String subProductGrades, double subProductUnitQuantity) throws FrameworkErrorSignal
	{
		// Null and empty strings both count as length 0, so a null grade string passes only when
		// the unit quantity is 0.
		int subProductGradesLength = StringUtils.isEmpty(subProductGrades)? 0: subProductGrades.length(); 
		
		// The int length is widened to double and compared exactly, so "ABC" with quantity 3.0
		// passes, while a fractional quantity such as 2.5 fails against any string.
		if (subProductGradesLength != subProductUnitQuantity)
			throw new FrameworkErrorSignal("InvalidLengthOfSubProductGradesException", ObjectUtil.getString(keyInfo), subProductGrades, subProductUnitQuantity);
	}
	
	public void AlreadyAssignedToProcessGroup(String fullPolicyBeanName, KeyInfo keyInfo, String processGroupName) throws FrameworkErrorSignal
	{
		// Null and empty both count as not assigned; any other value means the object is already
		// in a process group and throws.
		if(StringUtils.isNotEmpty(processGroupName))
			throw new FrameworkErrorSignal("AlreadyAssignedToProcessGroupException", ObjectUtil.getString(keyInfo), processGroupName);
	}
	
	public void NotYetAssignedToProcessGroup(String fullPolicyBeanName, KeyInfo keyInfo, String processGroupName) throws FrameworkErrorSignal
	{
		// Null or empty throws here, the reverse of AlreadyAssignedToProcessGroup.
		if(StringUtils.isEmpty(processGroupName))
			throw new FrameworkErrorSignal("NotYetAssignedToProcessGroupException", ObjectUtil.getString(keyInfo), processGroupName);
	}
	
	public void ProcessGroupNotFound(String fullPolicyBeanName, KeyInfo keyInfo, String processGroupName) throws FrameworkErrorSignal
	{
		// Looks in table "ProcessGroup" by column "processGroupName".
		if(!getCommonPolicyUtil().hasObject("ProcessGroup", "processGroupName", processGroupName))
			throw new FrameworkErrorSignal("ObjectNotFoundException", ObjectUtil.getString(keyInfo), "ProcessGroup", processGroupName);
	}
	
	public void AlreadyAssignedToTransportGroup(String fullPolicyBeanName, KeyInfo keyInfo, String transportGroupName) throws FrameworkErrorSignal
	{
		// Same rule as AlreadyAssignedToProcessGroup, applied to the transport group name.
		if(StringUtils.isNotEmpty(transportGroupName))
			throw new FrameworkErrorSignal("AlreadyAssignedToTransportGroupException", ObjectUtil.getString(keyInfo), transportGroupName);
	}
	
	public void NotYetAssignedToTransportGroup(String fullPolicyBeanName, KeyInfo keyInfo, String transportGroupName) throws FrameworkErrorSignal
	{
		// Same rule as NotYetAssignedToProcessGroup, applied to the transport group name.
		if(StringUtils.isEmpty(transportGroupName))
			throw new FrameworkErrorSignal("NotYetAssignedToTransportGroupException", ObjectUtil.getString(keyInfo), transportGroupName);
	}
	
	public void TransportGroupNotFound(String fullPolicyBeanName, KeyInfo keyInfo, String transportGroupName) throws FrameworkErrorSignal
	{
		// Looks in table "TransportGroup" by column "transportGroupName".
		if(!getCommonPolicyUtil().hasObject("TransportGroup", "transportGroupName", transportGroupName))
			throw new FrameworkErrorSignal("ObjectNotFoundException", ObjectUtil.getString(keyInfo), "TransportGroup", transportGroupName);
	}
	
	public void MaterialQuantityOutOfRange(String fullPolicyBeanName, KeyInfo keyInfo, long materialQuantity) throws FrameworkErrorSignal
	{
		// The material quantity must lie between 1 and Max_MaterialQuantity inclusive.
		if (materialQuantity < 1 || materialQuantity > GenericServiceProxy.getConstantMap().Max_MaterialQuantity)
			throw new FrameworkErrorSignal("OutOfRangeException", ObjectUtil.getString(keyInfo), "MaterialQuantity", materialQuantity);
	}
	
	public void CurrentMaterialQuantityOutOfRange(String fullPolicyBeanName, KeyInfo keyInfo, long materialQuantity) throws FrameworkErrorSignal
	{
		// A current quantity may be 0, while MaterialQuantityOutOfRange requires at least 1.
		if (materialQuantity < 0 || materialQuantity > GenericServiceProxy.getConstantMap().Max_MaterialQuantity)
			throw new FrameworkErrorSignal("OutOfRangeException", ObjectUtil.getString(keyInfo), "Current MaterialQuantity", materialQuantity);
	}
	
	public void FactoryNotFound(String fullPolicyBeanName, KeyInfo keyInfo, String factoryName) throws FrameworkErrorSignal
	{
		// Factories are looked up in table "MESFactory" by column "factoryName"; the message
		// labels the type as Factory.
		if(!getCommonPolicyUtil().hasObject("MESFactory", "factoryName", factoryName))
			throw new FrameworkErrorSignal("ObjectNotFoundException", ObjectUtil.getString(keyInfo), "Factory", factoryName);
	}
	
	public void UndefinedFactoryRelation(String fullPolicyBeanName, KeyInfo keyInfo, String destFactoryName, String srcFactoryName) throws FrameworkErrorSignal
	{
		// The parameters arrive as destination then source, but the lookup and the message both
		// list the source first, so callers must keep that order straight.
		if(!getCommonPolicyUtil().hasObject("FactoryRelation", "sourceFactoryName", srcFactoryName, "destinationFactoryName", destFactoryName))
			throw new FrameworkErrorSignal("UndefinedFactoryRelationException", ObjectUtil.getString(keyInfo), srcFactoryName, destFactoryName);
	}
	
	public void MachineNotFound(String fullPolicyBeanName, KeyInfo keyInfo, String machineName) throws FrameworkErrorSignal
	{
		// Looks in table "Machine" by column "machineName".
		if(!getCommonPolicyUtil().hasObject("Machine", "machineName", machineName))
			throw new FrameworkErrorSignal("ObjectNotFoundException", ObjectUtil.getString(keyInfo), "Machine", machineName);
	}
	
	public void UndefinedMachine(String fullPolicyBeanName, KeyInfo keyInfo, String factoryName, String productSpecName, String productSpecVersion, 
		String processFlowName, String processFlowVersion, String processOperationName, String processOperationVersion, String machineName) throws FrameworkErrorSignal
	{
		// Passes an empty machine name, which isPolicyDefined ignores for the Machine type, and
		// binds the real name as the policy column "machineName".
		if(!isPolicyDefined(factoryName, productSpecName, productSpecVersion, 
				processFlowName, processFlowVersion, processOperationName, processOperationVersion, "", 
				"Machine", "machineName", machineName))
			throw new FrameworkErrorSignal("UndefinedMachineException", ObjectUtil.getString(keyInfo), machineName, productSpecName, productSpecVersion, 
				processFlowName, processFlowVersion, processOperationName, processOperationVersion, factoryName);
	}
	
	/**
	 * Resolves the machine's group through the machine service, then checks that this group is
	 * defined in the MachineGroup position policy for this spec, flow and operation. The service,
	 * its accessor and the key class are all reached by reflection through class names.
	 */
	public void UndefinedMachineGroup(String fullPolicyBeanName, KeyInfo keyInfo, String factoryName, String productSpecName, String productSpecVersion, 
			String processFlowName, String processFlowVersion, String processOperationName, String processOperationVersion, String machineName) 
			throws FrameworkErrorSignal, NotFoundSignal
	{
		try {
			// Fetches the bundle service object registered under this class name. The object's
			// class must declare getMachineSpecService with no parameters, because
			// getDeclaredMethod searches only that class.
			Object service = BundleUtil.getBundleServiceClass("kr.co.dormerex.nanotrack.machine.MachineServiceProxy");
			Method method = service.getClass().getDeclaredMethod("getMachineSpecService", null);
			// Invoking with a null target works only for a static method, so getMachineSpecService
			// must be static; its result is cast to CommonService.
			CommonService commonService = (CommonService)method.invoke(null, null);
	
			// Builds the key through its no-argument constructor and then sets only machineName,
			// so the spec row is selected by machine name alone.
			KeyInfo MachineSpecKey = (KeyInfo)Class.forName("kr.co.dormerex.nanotrack.machine.management.data.MachineSpecKey").newInstance();
		
			ObjectUtil.setFieldValue(MachineSpecKey, "machineName", machineName);
				
			// From here on, any exception that is not a FrameworkErrorSignal, from selectByKey or
			// from the reflective field read, is wrapped by the general catch below.
			DataInfo spec = commonService.selectByKey(MachineSpecKey);
			
			// The policy value is the machine group name, so the check passes when the group is
			// registered for this context; on failure the message reports the machine name.
			if(!isPolicyDefined(factoryName, productSpecName, productSpecVersion, 
					processFlowName, processFlowVersion, processOperationName, processOperationVersion, "", 
					"MachineGroup", "machineGroupName", (String)ObjectUtil.getFieldValue(spec, "machineGroupName")))
				throw new FrameworkErrorSignal("UndefinedMachineException", ObjectUtil.getString(keyInfo), machineName, productSpecName, productSpecVersion, 
						processFlowName, processFlowVersion, processOperationName, processOperationVersion, factoryName);
		} catch (FrameworkErrorSignal fes) {
			// Rethrown unchanged, so the validation failure raised above is not rewrapped as
			// UnexpectedException by the handler that follows.
			throw fes;
		} catch (Exception e) {
			// Any other exception inside the try is wrapped as UnexpectedException with the cause
			// attached.
			throw new FrameworkErrorSignal("UnexpectedException", e, new Object[0]);
		}
	}
	
	public void MachineRecipeNotFound(String fullPolicyBeanName, KeyInfo keyInfo, String machineName, String machineRecipeName) throws FrameworkErrorSignal
	{
		// Existence depends on both the machine and the recipe names, through the policy utility's
		// dedicated recipe lookup.
		if(!getCommonPolicyUtil().isMachineRecipeFound(machineName, machineRecipeName))
			throw new FrameworkErrorSignal("ObjectNotFoundException", ObjectUtil.getString(keyInfo), "MchineRecipe", machineRecipeName);
	}
	
	public void UndefinedMachineRecipe(String fullPolicyBeanName, KeyInfo keyInfo, String factoryName, String productSpecName, String productSpecVersion, 
		String processFlowName, String processFlowVersion, String processOperationName, String processOperationVersion, 
		String machineName, String machineRecipeName) throws FrameworkErrorSignal
	{
		// This is the only policy check that passes a real machine name, and isPolicyDefined binds
		// it because the type is MachineRecipe. The recipe must therefore be registered for this
		// machine as well as for the spec, flow and operation.
		if(!isPolicyDefined(factoryName, productSpecName, productSpecVersion, 
				processFlowName, processFlowVersion, processOperationName, processOperationVersion, machineName, 
				"MachineRecipe", "machineRecipeName", machineRecipeName))
			throw new FrameworkErrorSignal("UndefinedMachineRecipeException", ObjectUtil.getString(keyInfo), machineRecipeName, productSpecName, productSpecVersion, 
				processFlowName, processFlowVersion, processOperationName, processOperationVersion, machineName, factoryName);
	}
	
	/**
	 * The version argument doubles as a selector. The Spec_Active constant means the active flow,
	 * searched through the activeState column. Any other value is treated as a literal version.
	 */
	public void ProcessFlowNotFound(String fullPolicyBeanName, KeyInfo keyInfo, String factoryName, String processFlowName, String processFlowVersion) throws FrameworkErrorSignal
	{
		boolean bHasObject = false;

		// For example, when processFlowVersion equals Spec_Active, the lookup binds activeState to
		// that constant instead of binding processFlowVersion.
		if (StringUtils.equals(processFlowVersion, GenericServiceProxy.getConstantMap().Spec_Active))
			bHasObject = getCommonPolicyUtil().hasObject("ProcessFlow", "factoryName", factoryName, "processFlowName", processFlowName, "activeState", processFlowVersion);
		else
			bHasObject = getCommonPolicyUtil().hasObject("ProcessFlow", "factoryName", factoryName, "processFlowName", processFlowName, "processFlowVersion", processFlowVersion);
		
		if(!bHasObject)
			throw new FrameworkErrorSignal("ObjectNotFoundException", ObjectUtil.getString(keyInfo), "ProcessFlow", factoryName, processFlowName, processFlowVersion);
	}
	
	public void ProcessOperationNotFound(String fullPolicyBeanName, KeyInfo keyInfo, String factoryName, String processOperationName, String processOperationVersion) throws FrameworkErrorSignal
	{
		boolean bHasObject = false;

		// Same active-or-literal version rule as ProcessFlowNotFound, applied to table
		// ProcessOperationSpec.
		if (StringUtils.equals(processOperationVersion, GenericServiceProxy.getConstantMap().Spec_Active))
			bHasObject = getCommonPolicyUtil().hasObject("ProcessOperationSpec", "factoryName", factoryName, "processOperationName", processOperationName, "activeState", processOperationVersion);
		else
			bHasObject = getCommonPolicyUtil().hasObject("ProcessOperationSpec", "factoryName", factoryName, "processOperationName", processOperationName, "processOperationVersion", processOperationVersion);
		
		if(!bHasObject)
			throw new FrameworkErrorSignal("ObjectNotFoundException", ObjectUtil.getString(keyInfo), "ProcessOperation", factoryName, processOperationName, processOperationVersion);
	}
	
	public void InvalidProductQuantity(String fullPolicyBeanName, KeyInfo keyInfo, double productQuantity, int productsLength) throws FrameworkErrorSignal
	{
		// The double quantity is compared exactly with the widened int count, so 3.0 against three
		// products passes and 2.9 fails.
		if (productQuantity != productsLength)
			throw new FrameworkErrorSignal("InvalidProductQuantityException", ObjectUtil.getString(keyInfo), productQuantity, productsLength);
	}
	
	public void InvalidCurrentProductQuantity(String fullPolicyBeanName, KeyInfo keyInfo, double productQuantity, int productsLength) throws FrameworkErrorSignal
	{
		// Same comparison as InvalidProductQuantity, reported under its own error code.
		if (productQuantity != productsLength)
			throw new FrameworkErrorSignal("InvalidCurrentProductQuantityException", ObjectUtil.getString(keyInfo), productQuantity, productsLength);
	}
	
	public void ProductQuantityOutOfRange(String fullPolicyBeanName, KeyInfo keyInfo, double productQuantity) throws FrameworkErrorSignal
	{
		// The range is 1 to Max_ProductQuantity inclusive. The comparison is on doubles, so a
		// fractional value inside the range, such as 1.5, passes.
		if (productQuantity < 1 || productQuantity > GenericServiceProxy.getConstantMap().Max_ProductQuantity)
			throw new FrameworkErrorSignal("OutOfRangeException", ObjectUtil.getString(keyInfo), "ProductQuantity", productQuantity);
	}
	
	public void CurrentProductQuantityOutOfRange(String fullPolicyBeanName, KeyInfo keyInfo, double productQuantity) throws FrameworkErrorSignal
	{
		// A current product quantity of 0 passes, unlike ProductQuantityOutOfRange, which starts
		// at 1.
		if (productQuantity < 0 || productQuantity > GenericServiceProxy.getConstantMap().Max_ProductQuantity)
			throw new FrameworkErrorSignal("OutOfRangeException", ObjectUtil.getString(keyInfo), "Current ProductQuantity", productQuantity);
	}
	
	public void AreaNotFound(String fullPolicyBeanName, KeyInfo keyInfo, String areaName) throws FrameworkErrorSignal
	{
		// Looks in table "Area" by column "areaName".
		if (!getCommonPolicyUtil().hasObject("Area", "areaName", areaName))
			throw new FrameworkErrorSignal("ObjectNotFoundException", ObjectUtil.getString(keyInfo), "Area", areaName);
	}
	
	public void ConsumableQuantityOutOfRange(String fullPolicyBeanName, KeyInfo keyInfo, double consumableQuantity) throws FrameworkErrorSignal
	{
		// The range is 1 to Max_ConsumableQuantity inclusive, compared as doubles.
		if (consumableQuantity < 1 || consumableQuantity > GenericServiceProxy.getConstantMap().Max_ConsumableQuantity)
			throw new FrameworkErrorSignal("OutOfRangeException", ObjectUtil.getString(keyInfo), "ConsumableQuantity", consumableQuantity);
	}
	
	public void CurrentConsumableQuantityOutOfRange(String fullPolicyBeanName, KeyInfo keyInfo, double consumableQuantity) throws FrameworkErrorSignal
	{
		// The current consumable quantity may be 0, up to the same maximum.
		if (consumableQuantity < 0 || consumableQuantity > GenericServiceProxy.getConstantMap().Max_ConsumableQuantity)
			throw new FrameworkErrorSignal("OutOfRangeException", ObjectUtil.getString(keyInfo), "Current ConsumableQuantity", consumableQuantity);
	}
	
	public void ProductionTypeNotFound(String fullPolicyBeanName, KeyInfo keyInfo, String productionType) throws FrameworkErrorSignal
	{
		// Validates against TypeDefinition rows whose typeName is the fixed string
		// "ProductionType" and whose typeValue equals the argument.
		if(!getCommonPolicyUtil().hasObject("TypeDefinition", "typeName", "ProductionType", "typeValue", productionType))
			throw new FrameworkErrorSignal("ObjectNotFoundException", ObjectUtil.getString(keyInfo), "ProductionType", productionType);
	}
	
	public void ProductSpecNotFound(String fullPolicyBeanName, KeyInfo keyInfo, String factoryName, String productSpecName, String productSpecVersion) throws FrameworkErrorSignal
	{
		boolean bHasObject = false;

		// Same active-or-literal version rule as ProcessFlowNotFound; a miss reports
		// SpecNotFoundException labelled Product.
		if (StringUtils.equals(productSpecVersion, GenericServiceProxy.getConstantMap().Spec_Active))
			bHasObject = getCommonPolicyUtil().hasObject("ProductSpec", "factoryName", factoryName, "productSpecName", productSpecName, "activeState", productSpecVersion);
		else
			bHasObject = getCommonPolicyUtil().hasObject("ProductSpec", "factoryName", factoryName, "productSpecName", productSpecName, "productSpecVersion", productSpecVersion);
		
		if(!bHasObject)
			throw new FrameworkErrorSignal("SpecNotFoundException", ObjectUtil.getString(keyInfo), "Product", factoryName, productSpecName, productSpecVersion);
	}
	
	public void ConsumableSpecNotFound(String fullPolicyBeanName, KeyInfo keyInfo, String factoryName, String consumableSpecName, String consumableSpecVersion) throws FrameworkErrorSignal
	{
		boolean bHasObject = false;

		// Same active-or-literal version rule, against table ConsumableSpec.
		if (StringUtils.equals(consumableSpecVersion, GenericServiceProxy.getConstantMap().Spec_Active))
			bHasObject = getCommonPolicyUtil().hasObject("ConsumableSpec", "factoryName", factoryName, "consumableSpecName", consumableSpecName, "activeState", consumableSpecVersion);
		else
			bHasObject = getCommonPolicyUtil().hasObject("ConsumableSpec", "factoryName", factoryName, "consumableSpecName", consumableSpecName, "consumableSpecVersion", consumableSpecVersion);
		
		if(!bHasObject)
			throw new FrameworkErrorSignal("SpecNotFoundException", ObjectUtil.getString(keyInfo), "Consumable", factoryName, consumableSpecName, consumableSpecVersion);
	}
	
	public void DurableSpecNotFound(String fullPolicyBeanName, KeyInfo keyInfo, String factoryName, String durableSpecName, String durableSpecVersion) throws FrameworkErrorSignal
	{
		boolean bHasObject = false;

		// Same active-or-literal version rule, against table DurableSpec.
		if (StringUtils.equals(durableSpecVersion, GenericServiceProxy.getConstantMap().Spec_Active))
			bHasObject = getCommonPolicyUtil().hasObject("DurableSpec", "factoryName", factoryName, "durableSpecName", durableSpecName, "activeState", durableSpecVersion);
		else
			bHasObject = getCommonPolicyUtil().hasObject("DurableSpec", "factoryName", factoryName, "durableSpecName", durableSpecName, "durableSpecVersion", durableSpecVersion);
		
		if(!bHasObject)
			throw new FrameworkErrorSignal("SpecNotFoundException", ObjectUtil.getString(keyInfo), "Durable", factoryName, durableSpecName, durableSpecVersion);
	}
	
	public void ProductRequestNotFound(String fullPolicyBeanName, KeyInfo keyInfo, String productRequestName) throws FrameworkErrorSignal
	{
		// Looks in table "ProductRequest" by column "productRequestName".
		if (!getCommonPolicyUtil().hasObject("ProductRequest", "productRequestName", productRequestName))
			throw new FrameworkErrorSignal("ObjectNotFoundException", ObjectUtil.getString(keyInfo), "ProductRequest", productRequestName);
	}
	
	public void ProductTypeNotFound(String fullPolicyBeanName, KeyInfo keyInfo, String productType) throws FrameworkErrorSignal
	{
		// Same TypeDefinition lookup as ProductionTypeNotFound, with typeName "ProductType".
		if(!getCommonPolicyUtil().hasObject("TypeDefinition", "typeName", "ProductType", "typeValue", productType))
			throw new FrameworkErrorSignal("ObjectNotFoundException", ObjectUtil.getString(keyInfo), "ProductType", productType);
	}
	
	public void SubProductTypeNotFound(String fullPolicyBeanName, KeyInfo keyInfo, String subProductType) throws FrameworkErrorSignal
	{
		// Same TypeDefinition lookup, with typeName "SubProductType".
		if(!getCommonPolicyUtil().hasObject("TypeDefinition", "typeName", "SubProductType", "typeValue", subProductType))
			throw new FrameworkErrorSignal("ObjectNotFoundException", ObjectUtil.getString(keyInfo), "SubProductType", subProductType);
	}
	
	public void SubProductUnitQuantityOutOfRange(String fullPolicyBeanName, KeyInfo keyInfo, double subProductUnitQuantity) throws FrameworkErrorSignal
	{
		// Accepts 0 up to Max_SubProductUnitQuantity inclusive, compared as doubles.
		if (subProductUnitQuantity < 0 || subProductUnitQuantity > GenericServiceProxy.getConstantMap().Max_SubProductUnitQuantity)
			throw new FrameworkErrorSignal("OutOfRangeException", ObjectUtil.getString(keyInfo), "SubProductUnitQuantity", subProductUnitQuantity);
	}
	
	/**
	 * Compares calendar days only. Both timestamps are truncated to midnight in the JVM's default
	 * time zone, so a due time earlier on the same day as the event still passes; only a due day
	 * strictly before the event day throws. Both timestamps must be non-null for setTime to
	 * succeed.
	 */
	public void InvalidDueDate(String fullPolicyBeanName, KeyInfo keyInfo, Timestamp dueDate, Timestamp eventTime) throws FrameworkErrorSignal
	{
		// Zeroing hour, minute, second and millisecond leaves only the date. For example, an event
		// at 17:00 and a due time of 08:00 on the same day both become that day's midnight.
		Calendar currentTime = Calendar.getInstance();
		currentTime.setTime(eventTime);
		currentTime.set(Calendar.HOUR_OF_DAY, 0);
		currentTime.set(Calendar.MINUTE, 0);
		currentTime.set(Calendar.SECOND, 0);
		currentTime.set(Calendar.MILLISECOND, 0);
		
		Calendar dueDateTime = Calendar.getInstance();
		dueDateTime.setTime(dueDate);
		dueDateTime.set(Calendar.HOUR_OF_DAY, 0);
		dueDateTime.set(Calendar.MINUTE, 0);
		dueDateTime.set(Calendar.SECOND, 0);
		dueDateTime.set(Calendar.MILLISECOND, 0);
		
		// Equal days are not before one another, so a same-day due date is valid.
		if (dueDateTime.before(currentTime))
		{
			// The message shows both truncated days in yyyy-MM-dd form, using a formatter created
			// for this call.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			
			throw new FrameworkErrorSignal("InvalidDueDateException", ObjectUtil.getString(keyInfo), dateFormat.format(dueDateTime.getTime()), 
					dateFormat.format(currentTime.getTime()));
		}
	}
	
	public void PriorityOutOfRange(String fullPolicyBeanName, KeyInfo keyInfo, long priority) throws FrameworkErrorSignal
	{
		// Priority must lie between 1 and Max_Priority inclusive.
		if (priority < 1 || priority > GenericServiceProxy.getConstantMap().Max_Priority)
			throw new FrameworkErrorSignal("OutOfRangeException", ObjectUtil.getString(keyInfo), "Priority", priority);
	}
	
	/**
	 * Accepts a lot only in one of six known states. A Released lot must also have one of three
	 * process states and one of two hold states. The other five states accept any process and hold
	 * values, null included, and an unknown or null lot state throws.
	 */
	public void InvalidLotState(String fullPolicyBeanName, KeyInfo keyInfo, String lotState, String lotProcessState, String lotHoldState) throws FrameworkErrorSignal
	{
		boolean isValid = false;
		
		if (StringUtils.equals(lotState, GenericServiceProxy.getConstantMap().Lot_Created) || 
			StringUtils.equals(lotState, GenericServiceProxy.getConstantMap().Lot_Released) ||
			StringUtils.equals(lotState, GenericServiceProxy.getConstantMap().Lot_Completed) ||
			StringUtils.equals(lotState, GenericServiceProxy.getConstantMap().Lot_Shipped) ||
			StringUtils.equals(lotState, GenericServiceProxy.getConstantMap().Lot_Scrapped) ||
			StringUtils.equals(lotState, GenericServiceProxy.getConstantMap().Lot_Emptied))
		{
			// For example, Released with LoggedIn and OnHold passes, Released with a null hold
			// state throws, and Shipped with null process and hold states passes.
			if (StringUtils.equals(lotState, GenericServiceProxy.getConstantMap().Lot_Released))
			{
				if ((StringUtils.equals(lotProcessState, GenericServiceProxy.getConstantMap().Lot_WaitingToLogin) ||
	         		StringUtils.equals(lotProcessState, GenericServiceProxy.getConstantMap().Lot_LoggedIn) ||
	         		StringUtils.equals(lotProcessState, GenericServiceProxy.getConstantMap().Lot_LoggedOut)) &&
	     			(StringUtils.equals(lotHoldState, GenericServiceProxy.getConstantMap().Lot_NotOnHold) ||
					StringUtils.equals(lotHoldState, GenericServiceProxy.getConstantMap().Lot_OnHold)))
					
				isValid = true;
			}
			else
				isValid = true;
		}
		
		if (!isValid)
			throw new FrameworkErrorSignal("InvalidStateException", ObjectUtil.getString(keyInfo), "Lot", lotState, lotProcessState, lotHoldState);
	}
	
	public void InvalidProductState(String fullPolicyBeanName, KeyInfo keyInfo, String productState, String productProcessState, String productHoldState) throws FrameworkErrorSignal
	{
		boolean isValid = false;
			
		// Accepts a product only in one of seven known states. InProduction additionally requires
		// one of three process states and one of two hold states; the other six states accept any
		// process and hold values.
		if (StringUtils.equals(productState, GenericServiceProxy.getConstantMap().Prod_NotAllocated) || 
			StringUtils.equals(productState, GenericServiceProxy.getConstantMap().Prod_Allocated) ||
			StringUtils.equals(productState, GenericServiceProxy.getConstantMap().Prod_InProduction) ||
			StringUtils.equals(productState, GenericServiceProxy.getConstantMap().Prod_Completed) ||
			StringUtils.equals(productState, GenericServiceProxy.getConstantMap().Prod_Shipped) ||
			StringUtils.equals(productState, GenericServiceProxy.getConstantMap().Prod_Scrapped) ||
			StringUtils.equals(productState, GenericServiceProxy.getConstantMap().Prod_Consumed))
		{
			// For example, InProduction with Idle and NotOnHold passes, InProduction with a null
			// process state throws, and Scrapped with null process and hold states passes.
			if (StringUtils.equals(productState, GenericServiceProxy.getConstantMap().Prod_InProduction))
			{
				if ((StringUtils.equals(productProcessState, GenericServiceProxy.getConstantMap().Prod_Traveling) ||
					 StringUtils.equals(productProcessState, GenericServiceProxy.getConstantMap().Prod_Idle) ||
					 StringUtils.equals(productProcessState, GenericServiceProxy.getConstantMap().Prod_Processing)) &&
					(StringUtils.equals(productHoldState, GenericServiceProxy.getConstantMap().Prod_NotOnHold) ||
					 StringUtils.equals(productHoldState, GenericServiceProxy.getConstantMap().Prod_OnHold)))
					
				isValid = true;
			}
			else
				isValid = true;
		}
		
		if (!isValid)
			throw new FrameworkErrorSignal("InvalidStateException", ObjectUtil.getString(keyInfo), "Product", productState, productProcessState, productHoldState);
	}
	
	public void TimeUsedOutOfRange(String fullPolicyBeanName, KeyInfo keyInfo, double timeUsed) throws FrameworkErrorSignal
	{
		// Time used must be between 1 and Max_DurableTimeUsed inclusive, compared as doubles.
		if (timeUsed < 1 || timeUsed > GenericServiceProxy.getConstantMap().Max_DurableTimeUsed)
			throw new FrameworkErrorSignal("OutOfRangeException", ObjectUtil.getString(keyInfo), "DurableTimeUsed", timeUsed);
	}
	
	public void CurrentTimeUsedOutOfRange(String fullPolicyBeanName, KeyInfo keyInfo, double timeUsed) throws FrameworkErrorSignal
	{
		// The current time used may be 0, up to the same maximum.
		if (timeUsed < 0 || timeUsed > GenericServiceProxy.getConstantMap().Max_DurableTimeUsed)
			throw new FrameworkErrorSignal("OutOfRangeException", ObjectUtil.getString(keyInfo), "Current DurableTimeUsed", timeUsed);
	}
	
	/**
	 * Decides whether the policy's operation may run on a lot in the given state. The operation
	 * name comes from the bean name, and the registered entries for it are tried in order; the
	 * first entry whose non-null fields all equal the arguments allows the operation. An operation
	 * missing from the table is treated as forbidden, so every policy that calls this check needs
	 * an entry in initializeCDLOperations.
	 */
	public void CanNotDoAtLotState(String fullPolicyBeanName, KeyInfo keyInfo, String lotState, String lotProcessState, String lotHoldState) throws FrameworkErrorSignal
	{
		boolean canDo = false;
		String operationName = this.getOperationName(fullPolicyBeanName);
		
		// For "x.MakeShippedPolicy" and a Completed lot on hold, the first makeShipped entry wants
		// Released and is skipped; the second wants only Completed, so it matches.
		if (this.cdlOperations.containsKey(operationName))
		{
			for (CDLState state : this.cdlOperations.get(operationName))
			{
				// Compares entry value to argument with equals, so a null argument fails any slot
				// the entry pins, while a null slot in the entry skips the comparison.
				if ((state.lotState != null && !state.lotState.equals(lotState)) ||
					(state.lotProcessState != null && !state.lotProcessState.equals(lotProcessState)) ||
					(state.lotHoldState != null && !state.lotHoldState.equals(lotHoldState)))
					continue;
				
				// Stops at the first matching alternative; the remaining entries cannot change the
				// outcome.
				canDo = true;
				break;
			}
		}
		
		// The message includes the derived operation name, which helps trace a missing table entry
		// back to its policy bean.
		if (!canDo)
			throw new FrameworkErrorSignal("CanNotDoAtLotStateException", ObjectUtil.getString(keyInfo), operationName, lotState, lotProcessState, lotHoldState);
	}
	
	/**
	 * Same first-match search as CanNotDoAtLotState, against the product table; an unregistered
	 * operation also throws.
	 */
	public void CanNotDoAtProductState(String fullPolicyBeanName, KeyInfo keyInfo, String productState, String productProcessState, String productHoldState) throws FrameworkErrorSignal
	{
		boolean canDo = false;
		String operationName = this.getOperationName(fullPolicyBeanName);
		
		if (this.cdpOperations.containsKey(operationName))
		{
			for (CDPState state : this.cdpOperations.get(operationName))
			{
				if ((state.productState != null && !state.productState.equals(productState)) ||
					(state.productProcessState != null && !state.productProcessState.equals(productProcessState)) ||
					(state.productHoldState != null && !state.productHoldState.equals(productHoldState)))
					continue;
				
				canDo = true;
				break;
			}
		}
		
		if (!canDo)
			throw new FrameworkErrorSignal("CanNotDoAtProductStateException", ObjectUtil.getString(keyInfo), operationName, productState, productProcessState, productHoldState);
	}
	
	/**
	 * Same first-match search against the durable table; the clean state is compared only where an
	 * entry sets it.
	 */
	public void CanNotDoAtDurableState(String fullPolicyBeanName, KeyInfo keyInfo, String durableState, String durableCleanState) throws FrameworkErrorSignal
	{
		boolean canDo = false;
		String operationName = this.getOperationName(fullPolicyBeanName);
		
		if (this.cddOperations.containsKey(operationName))
		{
			for (CDDState state : this.cddOperations.get(operationName))
			{
				if ((state.durableState != null && !state.durableState.equals(durableState)) ||
					(state.durableCleanState != null && !state.durableCleanState.equals(durableCleanState)))
					continue;
				
				canDo = true;
				break;
			}
		}
		
		if (!canDo)
			throw new FrameworkErrorSignal("CanNotDoAtDurableStateException", ObjectUtil.getString(keyInfo), operationName, durableState, durableCleanState);
	}
	
	/**
	 * Single-field version of the same search over the consumable table.
	 */
	public void CanNotDoAtConsumableState(String fullPolicyBeanName, KeyInfo keyInfo, String consumableState) throws FrameworkErrorSignal
	{
		boolean canDo = false;
		String operationName = this.getOperationName(fullPolicyBeanName);
		
		if (this.cdcOperations.containsKey(operationName))
		{
			for (CDCState state : this.cdcOperations.get(operationName))
			{
				if (state.consumableState != null && !state.consumableState.equals(consumableState))
					continue;
				
				canDo = true;
				break;
			}
		}
		
		if (!canDo)
			throw new FrameworkErrorSignal("CanNotDoAtConsumableStateException", ObjectUtil.getString(keyInfo), operationName, consumableState);
	}
	
	/**
	 * Single-field search over the spare part table; an operation with no entry throws.
	 */
	public void CanNotDoAtSparePartState(String fullPolicyBeanName, KeyInfo keyInfo, String sparePartState) throws FrameworkErrorSignal
	{
		boolean canDo = false;
		String operationName = this.getOperationName(fullPolicyBeanName);
		
		if (this.cdsOperations.containsKey(operationName))
		{
			for (CDSState state : this.cdsOperations.get(operationName))
			{
				if (state.sparePartState != null && !state.sparePartState.equals(sparePartState))
					continue;
				
				canDo = true;
				break;
			}
		}
		
		if (!canDo)
			throw new FrameworkErrorSignal("CanNotDoAtSparePartStateException", ObjectUtil.getString(keyInfo), operationName, sparePartState);
	}
	
	/**
	 * Single-field search over the PM job table; an operation with no entry throws.
	 */
	public void CanNotDoAtPMJobState(String fullPolicyBeanName, KeyInfo keyInfo, String pmJobState) throws FrameworkErrorSignal
	{
		boolean canDo = false;
		String operationName = this.getOperationName(fullPolicyBeanName);
		
		if (this.cdjOperations.containsKey(operationName))
		{
			for (CDJState state : this.cdjOperations.get(operationName))
			{
				if (state.pmJobState != null && !state.pmJobState.equals(pmJobState))
					continue;
				
				canDo = true;
				break;
			}
		}
		
		if (!canDo)
			throw new FrameworkErrorSignal("CanNotDoAtPMJobStateException", ObjectUtil.getString(keyInfo), operationName, pmJobState);
	}
	
	// Derives the operation name from the policy bean's simple name: drops a trailing "Policy" and lower-cases the first letter.
	private String getOperationName(String fullPolicyBeanName)
	{
		// Commons-lang split treats runs of dots as one separator, returns null for null input and
		// an empty array for an empty string. The bean name must therefore be non-empty, and a
		// name without dots is its own last segment.
		String strs[] = StringUtils.split(fullPolicyBeanName, '.');
		String policyBeanName = strs[strs.length - 1];
		
		// 6 is the length of "Policy", and only a trailing occurrence is removed, so a name that
		// merely starts with "Policy" keeps it.
		if (policyBeanName.endsWith("Policy"))
			policyBeanName = policyBeanName.substring(0, policyBeanName.length() - 6);

		// For example, "pkg.MakeShippedPolicy" becomes "MakeShipped" and then "makeShipped", the
		// key the tables use. A bean named exactly "Policy" is empty at this point, and
		// substring(0, 1) throws.
		return policyBeanName.substring(0, 1).toLowerCase() + policyBeanName.substring(1);
	}
	
	public void DifferentLotState(String fullPolicyBeanName, KeyInfo keyInfo, String lotName1, String lotState1, String lotProcessState1, String lotHoldState1, String lotName2, String lotState2, String lotProcessState2, String lotHoldState2) throws FrameworkErrorSignal
	{
		// Passes only when all three state parts match pairwise. StringUtils.equals treats two
		// nulls as equal, so two lots that both have a null process state compare equal.
		if (!(StringUtils.equals(lotState1, lotState2) && StringUtils.equals(lotProcessState1, lotProcessState2) && StringUtils.equals(lotHoldState1, lotHoldState2)))
			throw new FrameworkErrorSignal("DifferentLotStateException", ObjectUtil.getString(keyInfo),
				lotName1, lotState1, lotProcessState1, lotHoldState1, lotName2, lotState2, lotProcessState2, lotHoldState2);
	}
	
	public void DifferentProductSpec(String fullPolicyBeanName, KeyInfo keyInfo, String lotName1, String productSpecName1, String productSpecVersion1, String lotName2, String productSpecName2, String productSpecVersion2) throws FrameworkErrorSignal
	{
		// Both name and version must match; two null versions count as equal.
		if (!(StringUtils.equals(productSpecName1, productSpecName2) && StringUtils.equals(productSpecVersion1, productSpecVersion2)))
			throw new FrameworkErrorSignal("DifferentProductSpecException", ObjectUtil.getString(keyInfo),
				lotName1, productSpecName1, productSpecVersion1, lotName2, productSpecName2, productSpecVersion2);
	}
	
	public void DifferentProcessFlow(String fullPolicyBeanName, KeyInfo keyInfo, String lotName1, String processFlowName1, String processFlowVerion1, String lotName2, String processFlowName2, String processFlowVerion2) throws FrameworkErrorSignal
	{
		// The same pairwise rule applied to process flow name and version.
		if (!(StringUtils.equals(processFlowName1, processFlowName2) && StringUtils.equals(processFlowVerion1, processFlowVerion2)))
			throw new FrameworkErrorSignal("DifferentProcessFlowException", ObjectUtil.getString(keyInfo),
				lotName1, processFlowName1, processFlowVerion1, lotName2, processFlowName2, processFlowVerion2);
	}
	
	public void DifferentProcessOperation(String fullPolicyBeanName, KeyInfo keyInfo, String lotName1, String processOperationName1, String processOperationVerion1, String lotName2, String processOperationName2, String processOperationVerion2) throws FrameworkErrorSignal
	{
		// The same pairwise rule applied to process operation name and version.
		if (!(StringUtils.equals(processOperationName1, processOperationName2) && StringUtils.equals(processOperationVerion1, processOperationVerion2)))
			throw new FrameworkErrorSignal("DifferentProcessOperationException", ObjectUtil.getString(keyInfo),
				lotName1, processOperationName1, processOperationVerion1, lotName2, processOperationName2, processOperationVerion2);
	}
	
	public void ProductNotInLot(String fullPolicyBeanName, KeyInfo keyInfo, String productName, String lotName) throws FrameworkErrorSignal
	{
		
	}
	
	public void InvalidMaterialQuantity(String fullPolicyBeanName, KeyInfo keyInfo, long materialQuantity, int materialsLength) throws FrameworkErrorSignal
	{
		// The int count is widened to long and compared exactly with the declared material
		// quantity.
		if (materialQuantity != materialsLength)
			throw new FrameworkErrorSignal("InvalidMaterialQuantityException", ObjectUtil.getString(keyInfo), materialQuantity, materialsLength);
	}
}
