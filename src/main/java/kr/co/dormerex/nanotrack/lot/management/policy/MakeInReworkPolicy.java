/*
 * Sends a lot into rework and carries its products along. makeInRework checks the lot, moves it
 * onto the flow and operation given in the transition data, then checks the resulting flow and
 * operation and fills in the area if none was given. makeAllProductsInRework reads the new lot's
 * flow, operation, node stack and area, so it relies on makeInRework having set them first. Each
 * unscrapped product that some ProductRU names is either reworked or given a spec change. Products
 * that no ProductRU names are reworked without UDFs. executePreAction and executePostAction only
 * hand both snapshots to the lot process policy utility.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.MovePOFlag;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.MakeInReworkInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.ChangeSpecInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductRU;

import org.apache.commons.lang.StringUtils;

public class MakeInReworkPolicy extends AbstractLotPolicy  
{
	
	public void makeInRework(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) 
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
			
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		
		MakeInReworkInfo makeInReworkInfo = (MakeInReworkInfo) transitionInfo;
		
		// Runs before anything on the new lot is changed.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtLotState",
				newLotData.getKey(), new Object[]
				                               {newLotData.getLotState(),
												oldLotData.getLotProcessState(),
												oldLotData.getLotHoldState()
												}
				);
			
		// The area is validated only when one is supplied; an empty area is still copied onto the
		// lot and then replaced by the derived area further down.
		if (StringUtils.isNotEmpty(makeInReworkInfo.getAreaName()))
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AreaNotFound",
					newLotData.getKey(), new Object[] {makeInReworkInfo.getAreaName()}												
					);
		newLotData.setAreaName(makeInReworkInfo.getAreaName());				
		
		// Move POSequence. POFlag = MovePOFlag.MP_MoveNext
		LotServiceProxy.getLotProcessPolicyUtil().moveLotProcessOperation(oldLotData, newLotData,
				makeInReworkInfo.getProcessFlowName(),
				makeInReworkInfo.getProcessFlowVersion(),
				makeInReworkInfo.getProcessOperationName(),
				makeInReworkInfo.getProcessOperationVersion(),
				makeInReworkInfo.getNodeStack(),
				"Y", 0L, makeInReworkInfo.getReworkNodeId(),
				MovePOFlag.MP_MoveNext);
		
		// Check arguments
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessFlowNotFound",
				newLotData.getKey(), new Object[] {newLotData.getFactoryName(), 
												   newLotData.getProcessFlowName(),
												   newLotData.getProcessFlowVersion()
												}
				);
		// Both checks use the new lot after the move, so they verify the destination flow and
		// operation rather than the lot's previous ones.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessOperationNotFound",
				newLotData.getKey(), new Object[] {newLotData.getFactoryName(), 
												   newLotData.getProcessOperationName(),
												   newLotData.getProcessOperationVersion()
												}
				);
		
		// With no area supplied, the area is looked up from the factory and the operation the lot
		// has just moved to.
		if (StringUtils.isEmpty(makeInReworkInfo.getAreaName())) {
			String areaName = getAreaName(newLotData.getFactoryName(), 
					newLotData.getProcessOperationName(),
					newLotData.getProcessOperationVersion());
			newLotData.setAreaName(areaName);
		} // end of if 
		
	}
	
	public void makeAllProductsInRework(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) 
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		
		MakeInReworkInfo makeInReworkInfo = (MakeInReworkInfo) transitionInfo;
					
		List<Product> sequence = null;
		
		try 
		{
			// If the lot has no unscrapped products, NotFoundSignal is swallowed and sequence
			// stays null; the early return below then skips the second loop.
			sequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
		}
		catch(NotFoundSignal ne) 
		{
			//do nothing
		}
		    
		// Products handled by a ProductRU, keyed by product name, so the second loop does not
		// process them again.
		Map<String,Product> prodMIIndexes = new HashMap<String,Product>();
		
		// ProductRUs
		for (ProductRU productRU : makeInReworkInfo.getProductRUdfs())  
		{      	    	
			// A ProductRU whose product name is not among the lot's unscrapped products is
			// ignored.
			Product product = FindUtils.find(sequence, productRU.getProductName());
			
			if (product != null) {
				// Any flag other than "N" counts as rework. For example, flag "Y" leads to
				// makeInRework and flag "N" leads to changeSpec.
				if (!productRU.getReworkFlag().equals("N")) { //Rework Product
					kr.co.dormerex.nanotrack.product.management.info.MakeInReworkInfo prodMIRInfo 
						= new kr.co.dormerex.nanotrack.product.management.info.MakeInReworkInfo();
					// The product gets the lot's new area, flow, operation, node stack and rework
					// node id, plus the UDFs from its own ProductRU.
					prodMIRInfo.setAreaName(newLotData.getAreaName());
					prodMIRInfo.setProcessFlowName(newLotData.getProcessFlowName());
					prodMIRInfo.setProcessFlowVersion(newLotData.getProcessFlowVersion());
					prodMIRInfo.setProcessOperationName(newLotData.getProcessOperationName());
					prodMIRInfo.setProcessOperationVersion(newLotData.getProcessOperationVersion());
					prodMIRInfo.setNodeStack(newLotData.getNodeStack());
					prodMIRInfo.setReworkNodeId(newLotData.getReworkNodeId());
					prodMIRInfo.setUdfs(productRU.getUdfs());
					
					ProductServiceProxy.getProductService().makeInRework(product.getKey(), eventInfo, prodMIRInfo); 	
				}
				else { //No Rework
					// The product keeps its own spec, request, position, quantities, dates and
					// states. It takes only the area, flow, operation and node stack from the lot,
					// so it follows the lot's route without being marked as rework; no rework node
					// id is set.
					ChangeSpecInfo prodCSInfo = new ChangeSpecInfo();
					prodCSInfo.setProductionType(product.getProductionType());
					prodCSInfo.setProductSpecName(product.getProductSpecName());
					prodCSInfo.setProductSpecVersion(product.getProductSpecVersion());
					prodCSInfo.setProductSpec2Name(product.getProductSpec2Name());
					prodCSInfo.setProductSpec2Version(product.getProductSpec2Version());
					prodCSInfo.setProductRequestName(product.getProductRequestName());
					prodCSInfo.setLotName(product.getLotName());
					prodCSInfo.setCarrierName(product.getCarrierName());
					prodCSInfo.setPosition(product.getPosition());
					prodCSInfo.setSubProductUnitQuantity1(product.getSubProductUnitQuantity1());
					prodCSInfo.setSubProductUnitQuantity2(product.getSubProductUnitQuantity2());
					prodCSInfo.setDueDate(product.getDueDate());
					prodCSInfo.setPriority(product.getPriority());
					prodCSInfo.setFactoryName(product.getFactoryName());
					prodCSInfo.setAreaName(newLotData.getAreaName());
					prodCSInfo.setProductState(product.getProductState());
					prodCSInfo.setProductProcessState(product.getProductProcessState());
					prodCSInfo.setProductHoldState(product.getProductHoldState());
					prodCSInfo.setProcessFlowName(newLotData.getProcessFlowName());
					prodCSInfo.setProcessFlowVersion(newLotData.getProcessFlowVersion());
					prodCSInfo.setProcessOperationName(newLotData.getProcessOperationName());
					prodCSInfo.setProcessOperationVersion(newLotData.getProcessOperationVersion());
					prodCSInfo.setNodeStack(newLotData.getNodeStack());
					prodCSInfo.setUdfs(productRU.getUdfs());
					
					ProductServiceProxy.getProductService().changeSpec(product.getKey(), eventInfo, prodCSInfo); 
				}
				
				// The product is recorded whether it was reworked or given a spec change.
				prodMIIndexes.put(product.getKey().getProductName(), product);
			} // end of if
		} // end of for
	
		if (sequence == null)
			return;
		
		// For example, take a lot with products A, B and C, where the ProductRUs say A "Y" and B
		// "N". A is reworked with its UDFs, B gets a spec change, and C is reworked here with no
		// UDFs.
		for (Product product : sequence)
		{        	    	
			if (prodMIIndexes.get(product.getKey().getProductName()) == null) {
					kr.co.dormerex.nanotrack.product.management.info.MakeInReworkInfo prodMIRInfo 
					= new kr.co.dormerex.nanotrack.product.management.info.MakeInReworkInfo();
				prodMIRInfo.setAreaName(newLotData.getAreaName());
				prodMIRInfo.setProcessFlowName(newLotData.getProcessFlowName());
				prodMIRInfo.setProcessFlowVersion(newLotData.getProcessFlowVersion());
				prodMIRInfo.setProcessOperationName(newLotData.getProcessOperationName());
				prodMIRInfo.setProcessOperationVersion(newLotData.getProcessOperationVersion());
				prodMIRInfo.setNodeStack(newLotData.getNodeStack());
				prodMIRInfo.setReworkNodeId(newLotData.getReworkNodeId());
				
				ProductServiceProxy.getProductService().makeInRework(product.getKey(), eventInfo, prodMIRInfo);
			} // end of if
		} // end of for
	} // end of method
	
	
	/**
	 * Passes both snapshots to the lot process policy utility. This step uses neither the event
	 * nor the transition data.
	 */
	public void executePreAction(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) 
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
			
			Lot newLotData = (Lot) newLot;
			Lot oldLotData = (Lot) oldLot;

			LotServiceProxy.getLotProcessPolicyUtil().executePreAction(oldLotData, newLotData);			
		}
	
	
	/**
	 * Unlike the pre-action, this also passes the event data on.
	 */
	public void executePostAction(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) 
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
			
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;

		LotServiceProxy.getLotProcessPolicyUtil().executePostAction(oldLotData, newLotData, eventInfo);
		
	}
	
}
