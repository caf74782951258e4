/*
 * Carries out a lot recreate in policy steps that each take the old lot record, the new lot
 * record, the event and a RecreateInfo request. makeEmptied checks the old lot's states, moves the
 * record to the emptied state, points it at the requested new lot name and clears its carrier,
 * process group and quantities. createNewLot and createNewLotCS build a
 * CreateAndAssignAllProductsInfo from the request and both records. They place a working lot on
 * the requested flow and operation to learn its route and rework data, collect the old lot's
 * products with positions and UDFs, and pass it all to createAndAssignAllProducts.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.ArrayList;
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
import kr.co.dormerex.nanotrack.lot.management.info.CreateAndAssignAllProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.RecreateInfo;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;

import org.apache.commons.lang.StringUtils;

/**
 * executeValidation, makeLotState, getAreaName, setProductUdfs and getConstantMap are not defined
 * here and come from AbstractLotPolicy or above.
 */
public class RecreatePolicy  extends AbstractLotPolicy{

	/**
	 * Turns the record of the lot being recreated into an emptied lot that names its successor.
	 */
	public void makeEmptied(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
			Lot newLotData = (Lot)newLot;
					
			Lot oldLotData = (Lot) oldLot;
			RecreateInfo recreateInfo = (RecreateInfo) transitionInfo;

			// The state, process state and hold state come from the old record, while the key
			// reported is the new record's; if this check throws, no field below has been changed
			// yet.
			executeValidation(eventInfo.getBehaviorName(), "CanNotDoAtLotState", newLotData.getKey(), 
					new Object[] { oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState() });
				
			// The emptied state constant is applied to the new record, with the old record passed
			// alongside.
			makeLotState(oldLotData, newLotData, getConstantMap().Lot_Emptied);
	        
	        newLotData.setProcessGroupName("");			
			
			// The successor name is copied straight from the request, so an empty request name
			// leaves an empty destination.
			newLotData.setDestinationLotName(recreateInfo.getNewLotName());
			
			// Example: a request naming "L2" sets destination "L2" and flag "S"; an empty or null
			// name skips this and leaves the last-event flag as it was.
			if(StringUtils.isNotEmpty(newLotData.getDestinationLotName()))
			{
				newLotData.setLastEventFlag("S");
			}
			
			// Carrier and all four quantity fields are blanked so the emptied record no longer
			// holds a carrier or any product count.
			newLotData.setCarrierName("");
			
			newLotData.setProductQuantity(0.0);
			newLotData.setSubProductQuantity(0.0);
			newLotData.setSubProductQuantity1(0.0);
			newLotData.setSubProductQuantity2(0.0);
	}
	
	/**
	 * Creates the successor lot with the old lot's unscrapped products; it reads the same three
	 * records as makeEmptied but changes only a working copy of the new record.
	 */
	public void createNewLot(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
			Lot newLotData = (Lot)newLot;
					
			Lot oldLotData = (Lot) oldLot;
			RecreateInfo recreateInfo = (RecreateInfo) transitionInfo;
			
			// Fields come from three sources: names, specs, types, due date and priority from the
			// request; process group, carrier, quantity and grade from the old record; product
			// request, original lot, factory, login times and machine data from the new record.
			CreateAndAssignAllProductsInfo lotCAAPInfo = new CreateAndAssignAllProductsInfo();
			
			lotCAAPInfo.setLotName(recreateInfo.getNewLotName());
			
			lotCAAPInfo.setProductionType(recreateInfo.getProductionType());
			
			lotCAAPInfo.setProductSpecName(recreateInfo.getProductSpecName());
			lotCAAPInfo.setProductSpecVersion(recreateInfo.getProductSpecVersion());
			
			lotCAAPInfo.setProductSpec2Name(recreateInfo.getProductSpec2Name());
			lotCAAPInfo.setProductSpec2Version(recreateInfo.getProductSpec2Version());
			
			lotCAAPInfo.setProcessGroupName(oldLotData.getProcessGroupName());	
			
			lotCAAPInfo.setProductRequestName(newLotData.getProductRequestName());
			
			lotCAAPInfo.setOriginalLotName(newLotData.getOriginalLotName());
			// The source lot is the key of the record being recreated, while the new lot's own
			// name comes from the request.
			lotCAAPInfo.setSourceLotName(newLotData.getKey().getLotName());
			
			lotCAAPInfo.setCarrierName(oldLotData.getCarrierName());
			
			lotCAAPInfo.setProductType(recreateInfo.getProductType());
			
			lotCAAPInfo.setSubProductType(recreateInfo.getSubProductType());
			
			lotCAAPInfo.setSubProductUnitQuantity1(recreateInfo.getSubProductUnitQuantity1());
			lotCAAPInfo.setSubProductUnitQuantity2(recreateInfo.getSubProductUnitQuantity2());
			
			lotCAAPInfo.setProductQuantity(oldLotData.getProductQuantity());
			
			lotCAAPInfo.setLotGrade(oldLotData.getLotGrade());
			lotCAAPInfo.setDueDate(recreateInfo.getDueDate());
			lotCAAPInfo.setPriority(recreateInfo.getPriority());
			
			lotCAAPInfo.setFactoryName(newLotData.getFactoryName());
			lotCAAPInfo.setAreaName(recreateInfo.getAreaName());
			
			lotCAAPInfo.setLastLoggedInTime(newLotData.getLastLoggedInTime());
			lotCAAPInfo.setLastLoggedInUser(newLotData.getLastLoggedInUser());
			lotCAAPInfo.setLastLoggedOutTime(newLotData.getLastLoggedOutTime());
			lotCAAPInfo.setLastLoggedOutUser(newLotData.getLastLoggedOutUser());
			
			// The route move below is done on newLotData2, the result of ObjectUtil.copyTo, and
			// route fields are later read from it.
			Lot newLotData2 = (Lot)ObjectUtil.copyTo(newLotData);
			
			// The node stack is blanked before the move so the move starts from the request's node
			// stack argument.
			newLotData2.setNodeStack("");
			
			// MP_MoveFirst is passed with the request's flow, operation and node stack; the empty
			// strings and 0L fill the remaining arguments.
			LotServiceProxy.getLotProcessPolicyUtil().moveLotProcessOperation(
					oldLotData, newLotData2, recreateInfo.getProcessFlowName(), recreateInfo.getProcessFlowVersion(), 
					recreateInfo.getProcessOperationName(), recreateInfo.getProcessOperationVersion(), recreateInfo.getNodeStack(), "", 0L, "", MovePOFlag.MP_MoveFirst);
			
			// A blank area in the request falls back to the default area of the operation the new
			// lot is put on.
			if (StringUtils.isEmpty(recreateInfo.getAreaName())) 
			{
				String areaName = getAreaName(newLotData2.getFactoryName(), newLotData2.getProcessOperationName(), newLotData2.getProcessOperationVersion());
				lotCAAPInfo.setAreaName(areaName);
			}
			
			// Route values are read back from the working lot after the move, so they reflect what
			// moveLotProcessOperation set, not the raw request values.
			lotCAAPInfo.setProcessFlowName(newLotData2.getProcessFlowName());
			lotCAAPInfo.setProcessFlowVersion(newLotData2.getProcessFlowVersion());
			
			lotCAAPInfo.setProcessOperationName(newLotData2.getProcessOperationName());
			lotCAAPInfo.setProcessOperationVersion(newLotData2.getProcessOperationVersion());
			lotCAAPInfo.setNodeStack(newLotData2.getNodeStack());
			
			// Only an exact match with the in-rework constant gives "Y"; any other state,
			// including null, gives "N".
			if(StringUtils.equals(newLotData2.getReworkState(), getConstantMap().Lot_InRework))
			{
				lotCAAPInfo.setReworkFlag("Y");
			}
			else
			{
				lotCAAPInfo.setReworkFlag("N");
			}
			
			lotCAAPInfo.setReworkCount(newLotData2.getReworkCount());
			lotCAAPInfo.setReworkNodeId(newLotData2.getReworkNodeId());
			
			lotCAAPInfo.setMachineName(newLotData.getMachineName());
			lotCAAPInfo.setMachineRecipeName(newLotData.getMachineRecipeName());
			
			// If the lookup throws NotFoundSignal it is swallowed, sequence stays null and no
			// product sequence is set on the create request.
			List<Product> sequence = null;
			try {
				sequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
			} catch (NotFoundSignal ne) {

			}
						
			if (sequence != null) 
			{
				List<ProductP> productList = new ArrayList<ProductP>();
				
				// Each product keeps its name and position from the old lot; its UDFs are filled
				// by setProductUdfs from the request's product UDFs, looked up by that product
				// name.
				for (int i = 0; i < sequence.size(); i++) 
				{
					ProductP productP = new ProductP();
					productP.setProductName(sequence.get(i).getKey().getProductName());
					productP.setPosition(sequence.get(i).getPosition());
					setProductUdfs(sequence.get(i).getKey().getProductName(), productP.getUdfs(), recreateInfo.getProductUdfs());
					productList.add(productP);
				}
				
				lotCAAPInfo.setProductPSequence(productList);
			}
			
			// The carrier name is still passed above, but the flag is "N" for the create call.
			lotCAAPInfo.setAssignCarrierFlag("N");
			lotCAAPInfo.setUdfs(recreateInfo.getNewLotUdfs());
			
			// All collected data reaches the lot service in this single call, which uses the
			// caller's eventInfo.
			LotServiceProxy.getLotService().createAndAssignAllProducts(eventInfo, lotCAAPInfo);
	}
	
	/**
	 * Same steps as createNewLot, except the product list is built from allProducts instead of
	 * allUnScrappedProducts.
	 */
	public void createNewLotCS(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
			Lot newLotData = (Lot)newLot;
					
			Lot oldLotData = (Lot) oldLot;
			RecreateInfo recreateInfo = (RecreateInfo) transitionInfo;
			
			CreateAndAssignAllProductsInfo lotCAAPInfo = new CreateAndAssignAllProductsInfo();
			
			lotCAAPInfo.setLotName(recreateInfo.getNewLotName());
			
			lotCAAPInfo.setProductionType(recreateInfo.getProductionType());
			
			lotCAAPInfo.setProductSpecName(recreateInfo.getProductSpecName());
			lotCAAPInfo.setProductSpecVersion(recreateInfo.getProductSpecVersion());
			
			lotCAAPInfo.setProductSpec2Name(recreateInfo.getProductSpec2Name());
			lotCAAPInfo.setProductSpec2Version(recreateInfo.getProductSpec2Version());
			
			lotCAAPInfo.setProcessGroupName(oldLotData.getProcessGroupName());	
			
			lotCAAPInfo.setProductRequestName(newLotData.getProductRequestName());
			
			lotCAAPInfo.setOriginalLotName(newLotData.getOriginalLotName());
			lotCAAPInfo.setSourceLotName(newLotData.getKey().getLotName());
			
			lotCAAPInfo.setCarrierName(oldLotData.getCarrierName());
			
			lotCAAPInfo.setProductType(recreateInfo.getProductType());
			
			lotCAAPInfo.setSubProductType(recreateInfo.getSubProductType());
			
			lotCAAPInfo.setSubProductUnitQuantity1(recreateInfo.getSubProductUnitQuantity1());
			lotCAAPInfo.setSubProductUnitQuantity2(recreateInfo.getSubProductUnitQuantity2());
			
			lotCAAPInfo.setProductQuantity(oldLotData.getProductQuantity());
			
			lotCAAPInfo.setLotGrade(oldLotData.getLotGrade());
			lotCAAPInfo.setDueDate(recreateInfo.getDueDate());
			lotCAAPInfo.setPriority(recreateInfo.getPriority());
			
			lotCAAPInfo.setFactoryName(newLotData.getFactoryName());
			lotCAAPInfo.setAreaName(recreateInfo.getAreaName());
			
			lotCAAPInfo.setLastLoggedInTime(newLotData.getLastLoggedInTime());
			lotCAAPInfo.setLastLoggedInUser(newLotData.getLastLoggedInUser());
			lotCAAPInfo.setLastLoggedOutTime(newLotData.getLastLoggedOutTime());
			lotCAAPInfo.setLastLoggedOutUser(newLotData.getLastLoggedOutUser());
			
			Lot newLotData2 = (Lot)ObjectUtil.copyTo(newLotData);
			
			newLotData2.setNodeStack("");
			
			LotServiceProxy.getLotProcessPolicyUtil().moveLotProcessOperation(
					oldLotData, newLotData2, recreateInfo.getProcessFlowName(), recreateInfo.getProcessFlowVersion(), 
					recreateInfo.getProcessOperationName(), recreateInfo.getProcessOperationVersion(), recreateInfo.getNodeStack(), "", 0L, "", MovePOFlag.MP_MoveFirst);
			
			if (StringUtils.isEmpty(recreateInfo.getAreaName())) 
			{
				String areaName = getAreaName(newLotData2.getFactoryName(), newLotData2.getProcessOperationName(), newLotData2.getProcessOperationVersion());
				lotCAAPInfo.setAreaName(areaName);
			}
			
			lotCAAPInfo.setProcessFlowName(newLotData2.getProcessFlowName());
			lotCAAPInfo.setProcessFlowVersion(newLotData2.getProcessFlowVersion());
			
			lotCAAPInfo.setProcessOperationName(newLotData2.getProcessOperationName());
			lotCAAPInfo.setProcessOperationVersion(newLotData2.getProcessOperationVersion());
			lotCAAPInfo.setNodeStack(newLotData2.getNodeStack());
			
			if(StringUtils.equals(newLotData2.getReworkState(), getConstantMap().Lot_InRework))
			{
				lotCAAPInfo.setReworkFlag("Y");
			}
			else
			{
				lotCAAPInfo.setReworkFlag("N");
			}
			
			lotCAAPInfo.setReworkCount(newLotData2.getReworkCount());
			lotCAAPInfo.setReworkNodeId(newLotData2.getReworkNodeId());
			
			lotCAAPInfo.setMachineName(newLotData.getMachineName());
			lotCAAPInfo.setMachineRecipeName(newLotData.getMachineRecipeName());
			
			List<Product> sequence = null;
			try {
				// allProducts is used here where createNewLot uses allUnScrappedProducts; a
				// swallowed NotFoundSignal again leaves the product sequence unset.
				sequence = LotServiceProxy.getLotService().allProducts(oldLotData.getKey().getLotName());
			} catch (NotFoundSignal ne) {

			}
						
			if (sequence != null) 
			{
				List<ProductP> productList = new ArrayList<ProductP>();
				
				for (int i = 0; i < sequence.size(); i++) 
				{
					ProductP productP = new ProductP();
					productP.setProductName(sequence.get(i).getKey().getProductName());
					productP.setPosition(sequence.get(i).getPosition());
					setProductUdfs(sequence.get(i).getKey().getProductName(), productP.getUdfs(), recreateInfo.getProductUdfs());
					productList.add(productP);
				}
				
				lotCAAPInfo.setProductPSequence(productList);
			}
			
			lotCAAPInfo.setAssignCarrierFlag("N");
			lotCAAPInfo.setUdfs(recreateInfo.getNewLotUdfs());
			
			LotServiceProxy.getLotService().createAndAssignAllProducts(eventInfo, lotCAAPInfo);
	}
}
