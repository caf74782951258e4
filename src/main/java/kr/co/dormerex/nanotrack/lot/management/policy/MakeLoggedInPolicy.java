/*
 * Logs a lot in to a machine. makeLoggedIn validates the lot's state, the area, the machine and,
 * when given, the recipe against the lot's current route. It then sets the LoggedIn state, the
 * login time and user, the area, machine, recipe and source lot. makeAllProductsProcessing moves
 * each unscrapped product into processing with the same machine data, plus consumed materials and
 * UDFs from the ProductC that matches it. The remaining steps record consumer lot history, update
 * the machine state, consume materials and post a machine event. All of them take their inputs
 * from the MakeLoggedInInfo.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.MakeLoggedInInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.machine.MachineServiceProxy;
import kr.co.dormerex.nanotrack.machine.management.data.MachineKey;
import kr.co.dormerex.nanotrack.machine.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.MakeProcessingInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ConsumedMaterial;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductC;

import org.apache.commons.lang.StringUtils;

public class MakeLoggedInPolicy extends AbstractLotPolicy {
	
	public void makeLoggedIn(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
			
			Lot newLotData = (Lot) newLot;
			Lot oldLotData = (Lot) oldLot;

			MakeLoggedInInfo makeLoggedInfo = (MakeLoggedInInfo) transitionInfo;

//			------------------------------------
//			validation
//			------------------------------------
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtLotState",
					newLotData.getKey(), new Object[]{	oldLotData.getLotState(),
														oldLotData.getLotProcessState(),
														oldLotData.getLotHoldState()		}	);
			// Area and machine are passed to validation even when empty. An empty area is dealt
			// with below, where it is derived from the machine.
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AreaNotFound",
					newLotData.getKey(), new Object[] {makeLoggedInfo.getAreaName()}	);
			
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "MachineNotFound",
						newLotData.getKey(), new Object[] {makeLoggedInfo.getMachineName()}	);
				
			// Checks that the machine is defined for the lot's current product spec, flow and
			// operation, all read from the old snapshot.
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "UndefinedMachine",
					newLotData.getKey(), new Object[] {	oldLotData.getFactoryName(), 
														oldLotData.getProductSpecName(),
														oldLotData.getProductSpecVersion(),
														oldLotData.getProcessFlowName(),
														oldLotData.getProcessFlowVersion(),
														oldLotData.getProcessOperationName(),
														oldLotData.getProcessOperationVersion(),
														makeLoggedInfo.getMachineName()					}	);
				
			// The two recipe checks run only when a recipe is supplied; otherwise the lot gets an
			// empty recipe name.
			if (StringUtils.isNotEmpty(makeLoggedInfo.getMachineRecipeName())) {
				executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "MachineRecipeNotFound",
							newLotData.getKey(), new Object[] {	makeLoggedInfo.getMachineName(), 
																makeLoggedInfo.getMachineRecipeName()	}	);
				executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "UndefinedMachineRecipe",
						newLotData.getKey(), new Object[] {	oldLotData.getFactoryName(), 
															oldLotData.getProductSpecName(),
															oldLotData.getProductSpecVersion(),
															oldLotData.getProcessFlowName(),
															oldLotData.getProcessFlowVersion(),
															oldLotData.getProcessOperationName(),
															oldLotData.getProcessOperationVersion(),
															makeLoggedInfo.getMachineName(),
															makeLoggedInfo.getMachineRecipeName()		});
			}		
			
//			/------------------------------------
//			define new state
//			/------------------------------------
			newLotData.setLastLoggedInTime(eventInfo.getEventTime());
			newLotData.setLastLoggedInUser(eventInfo.getEventUser());
			// Login time and user are set before the state change.
			makeLotState(oldLotData, newLotData, GenericServiceProxy.getConstantMap().Lot_LoggedIn);
			
			newLotData.setAreaName(makeLoggedInfo.getAreaName());       
			// A supplied area wins. With no area but a machine given, the area is looked up from
			// the machine. With neither, the area stays empty.
			if (StringUtils.isEmpty(makeLoggedInfo.getAreaName()) && StringUtils.isNotEmpty(makeLoggedInfo.getMachineName())) {
				String areaName = getAreaName(makeLoggedInfo.getMachineName());
				newLotData.setAreaName(areaName);
			} // end of if
			
			newLotData.setMachineName(makeLoggedInfo.getMachineName());
			newLotData.setMachineRecipeName(makeLoggedInfo.getMachineRecipeName());
			
			String sourceLotName = "";
			// The source lot name is derived from the consumed materials. A non-empty result also
			// sets the last event flag to "D" just below.
			sourceLotName = getSourceLotName(makeLoggedInfo.getConsumedMaterialSequence());   					
			newLotData.setSourceLotName(sourceLotName);
			
			if (StringUtils.isNotEmpty(newLotData.getSourceLotName()))
				newLotData.setLastEventFlag("D");
			
		}
	
	public void makeAllProductsProcessing(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) 
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
			Lot oldLotData = (Lot) oldLot;
			
			MakeLoggedInInfo makeLoggedInfo = (MakeLoggedInInfo) transitionInfo;
						
			List<Product> sequence = null;
			
			try 
			{
				// If the lot has no unscrapped products, NotFoundSignal is swallowed and no
				// product is moved to processing.
				sequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
			}
			catch(NotFoundSignal ne) 
			{
				//do nothing
			}
			
			if(sequence != null) 
			{
				// One info object is shared by all products. Cms and udfs are emptied for each
				// product and filled only when a ProductC matches it.
				MakeProcessingInfo prodMPInfo = new MakeProcessingInfo();  
				// Products get the area exactly as supplied, not the area derived from the machine
				// in makeLoggedIn, so an empty area stays empty here.
				prodMPInfo.setAreaName(makeLoggedInfo.getAreaName());
				prodMPInfo.setMachineName(makeLoggedInfo.getMachineName());
				prodMPInfo.setMachineRecipeName(makeLoggedInfo.getMachineRecipeName());
				
				for(Product product : sequence)
				{
					// Looks up the ProductC for this product by name among the transition's
					// ProductC sequence.
					ProductC productC = FindUtils.findProductC(makeLoggedInfo.getProductCSequence(), product.getKey().getProductName());
					prodMPInfo.setCms(new ArrayList<ConsumedMaterial>());
					prodMPInfo.setUdfs(new HashMap<String, String>());
					if (productC != null) {
						prodMPInfo.setCms(productC.getCms());
						prodMPInfo.setUdfs(productC.getUdfs());
					}
					  
					// The shared info object is read during this call, so it must hold this
					// product's values at that point.
					ProductServiceProxy.getProductService().makeProcessing(product.getKey(), eventInfo, prodMPInfo);  
				}
			}
	}
	

	/**
	 * Records consumer lot history from the consumed materials and always returns null.
	 */
	public DataInfo addHistory(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
						
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;

		MakeLoggedInInfo makeLoggedInfo = (MakeLoggedInInfo) transitionInfo;
			
		addConsumerLotHistory(oldLotData, newLotData, makeLoggedInfo.getConsumedMaterialSequence());
		
		return null;
	}
	
	/**
	 * Passes the machine, lot name, recipe, an empty string and true to the inherited
	 * makeMachineState; nothing is read from the old lot.
	 */
	public void makeMachineState(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal{
		
		Lot newLotData = (Lot) newLot;
		MakeLoggedInInfo makeLoggedInfo = (MakeLoggedInInfo) transitionInfo;

		makeMachineState(eventInfo, 
					 	 makeLoggedInfo.getMachineName(), 
					 	 newLotData.getKey().getLotName(), 
					 	 "", 
					 	 makeLoggedInfo.getMachineRecipeName(), 
					 	 true);
	}
	
	/**
	 * Consumes the transition's consumed materials against the new lot snapshot.
	 */
	public void consumeMaterials(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) 
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
		{
	
		Lot newLotData = (Lot) newLot;
		MakeLoggedInInfo makeLoggedInfo = (MakeLoggedInInfo) transitionInfo;
	
		consumeLotMaterials(newLotData, eventInfo, makeLoggedInfo.getConsumedMaterialSequence());
		
	}
	
	public void setEventMachine(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) 
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		
		MakeLoggedInInfo makeLoggedInfo = (MakeLoggedInInfo) transitionInfo;
          	
		// No machine event is posted when no machine name is given.
		if(StringUtils.isNotEmpty(makeLoggedInfo.getMachineName()))
		{     
			// The SetEventInfo is sent with no fields set; only the key and the event data
			// identify the event.
			SetEventInfo macSEInfo = new SetEventInfo();    
			MachineKey machineKey = new MachineKey();	
			machineKey.setMachineName(makeLoggedInfo.getMachineName());
		
			// A time key of its own, as makeMachineState gives the machine: the lots of one process
			// group event share theirs.
			EventInfo machineEventInfo = (EventInfo) ObjectUtil.copyTo(eventInfo);
			// The time key and time are cleared on the object returned by copyTo rather than on
			// eventInfo itself, which is what the other steps of this transition receive.
			machineEventInfo.setEventTimeKey("");
			machineEventInfo.setEventTime(null);
			MachineServiceProxy.getMachineService().setEvent(machineKey, machineEventInfo, macSEInfo);   
		} 	 
	}
		
}
