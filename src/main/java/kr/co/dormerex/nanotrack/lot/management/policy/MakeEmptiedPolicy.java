/*
 * Carries out the steps that empty a lot. Each step reads the old lot snapshot, writes to the new
 * one and takes the event and transition data. makeEmptied checks the old lot's state, moves the
 * new lot to the Emptied state and zeroes its quantities. deassignCarrier records the carrier
 * being taken off the lot. deassignAllProducts detaches each unscrapped product of the lot from
 * both lot and carrier through the product service.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.MakeEmptiedInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.DeassignLotAndCarrierInfo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MakeEmptiedPolicy extends AbstractLotPolicy 
{
	private static Log log = LogFactory.getLog(MakeEmptiedPolicy.class);
	
	/**
	 * Validates against the old lot's state, process state and hold state, so the check sees the
	 * lot as it was before this event.
	 */
	public void makeEmptied(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) 
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		
		// Both casts throw ClassCastException if the caller passes data that is not a Lot.
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		
//		/------------------------------------
//		validation
//		/------------------------------------
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtLotState",
				newLotData.getKey(), new Object[]
					{oldLotData.getLotState(),
					 oldLotData.getLotProcessState(),
					 oldLotData.getLotHoldState()
					}
				);
		
//		/------------------------------------
//		define new state
//		/------------------------------------
		makeLotState(oldLotData, newLotData, GenericServiceProxy.getConstantMap().Lot_Emptied);
				
//		/-----------------------------------
//		Reset all quantities
//		/-----------------------------------		
		newLotData.setProductQuantity(0.0);
		// The three sub-product quantities are zeroed along with the product quantity, so an
		// emptied lot carries no count at any level.
		newLotData.setSubProductQuantity(0.0);
		newLotData.setSubProductQuantity1(0.0);
		newLotData.setSubProductQuantity2(0.0);
		
	}
	
	
	public void deassignCarrier(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) 
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{ 
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		
		// The transition data must be a MakeEmptiedInfo, because both its lot UDFs and its
		// carrier-deassign UDFs are passed on below.
		MakeEmptiedInfo makeEmptiedInfo = (MakeEmptiedInfo) transitionInfo;
		
		// The carrier is blanked first, so assignLotCarrier receives the old carrier name as the
		// source and "" as the target.
		newLotData.setCarrierName("");
		
		assignLotCarrier(eventInfo,
				newLotData.getKey().getLotName(),
				oldLotData.getCarrierName(),
				newLotData.getCarrierName(),
				newLotData.getProcessOperationName(),
				newLotData.getProcessOperationVersion(),
				makeEmptiedInfo.getUdfs(),
				makeEmptiedInfo.getDeassignCarrierUdfs());   
	}
	
	public void deassignAllProducts(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) 
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot oldLotData = (Lot) oldLot;
		MakeEmptiedInfo makeEmptiedInfo = (MakeEmptiedInfo) transitionInfo;

		List<Product> sequence = null;
		
		// If the lot has no unscrapped products, NotFoundSignal is swallowed and sequence stays
		// null, so nothing is deassigned and no error reaches the caller.
		try 
		{
			sequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
		}
		catch(NotFoundSignal ne) 
		{
			//do nothing
		}
		
		if(sequence != null) 
		{
			// One info object is reused for every product, and setProductUdfs writes into its UDF
			// map before each service call.
			DeassignLotAndCarrierInfo prodDLACInfo = new DeassignLotAndCarrierInfo();  

			for(Product product : sequence)
			{
				// Fills the shared UDF map from the transition's product UDFs for this product's
				// name.
				setProductUdfs(product.getKey().getProductName(), prodDLACInfo.getUdfs(), makeEmptiedInfo.getProductUdfs());
				ProductServiceProxy.getProductService().deassignLotAndCarrier(product.getKey(), eventInfo, prodDLACInfo);   
			}
		}
	}
	
}
