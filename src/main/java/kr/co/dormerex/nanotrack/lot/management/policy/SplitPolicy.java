/*
 * Carries out the steps of splitting a lot. Each public method takes the lot before the transition
 * (oldLot), the lot after it (newLot), the event and a SplitInfo, and then either edits newLot or
 * calls the lot and product services. decrementQuantity (or decrementQuantityWS) validates the
 * split quantity and subtracts it from the parent. deassignCarrier clears the parent's carrier,
 * createChildLot builds the child from the parent's attributes and the request, and
 * calculateQuantity recounts the parent. deassignCarrier reads the quantity left on newLot, so it
 * sees zero only after the decrement has run.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.data.LotKey;
import kr.co.dormerex.nanotrack.lot.management.info.CreateWithParentLotInfo;
import kr.co.dormerex.nanotrack.lot.management.info.SplitInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.SetEventInfo;

import org.apache.commons.lang.StringUtils;

/**
 * Each hook casts its arguments to Lot and SplitInfo, so any other argument types raise a
 * ClassCastException.
 */
public class SplitPolicy extends AbstractLotPolicy 
{
	/**
	 * Validates the lot's state and the requested quantity, subtracts that quantity from the
	 * parent, then checks what remains. Example: a parent of 25 split by 10 keeps 15. Split by 25,
	 * it keeps 0, becomes Emptied and has its creation quantities zeroed.
	 */
	public void decrementQuantity(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo,
			TransitionInfo transitionInfo) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		SplitInfo splitInfo = (SplitInfo)transitionInfo;
		
		// The state check passes newLot's lot state together with oldLot's process and hold
		// states. The rule named CanNotDoAtLotState decides which combinations fail.
		executeValidation(eventInfo.getBehaviorName(),
				"CanNotDoAtLotState", newLotData.getKey(),
				new Object[] { newLotData.getLotState(),
						oldLotData.getLotProcessState(),
						oldLotData.getLotHoldState() });

		// This check runs before the subtraction, so an out-of-range request is rejected while
		// newLot is still unchanged.
		executeValidation(eventInfo.getBehaviorName(),
				"ProductQuantityOutOfRange", newLotData.getKey(),
				new Object[] { splitInfo.getProductQuantity() });

		newLotData.setProductQuantity(newLotData.getProductQuantity()
				- splitInfo.getProductQuantity());

		// The rule receives the quantity after the split, for example 10 - 12 = -2, so an
		// oversized split is judged on its result.
		executeValidation(eventInfo.getBehaviorName(),
				"CurrentProductQuantityOutOfRange", newLotData.getKey(),
				new Object[] { newLotData.getProductQuantity() });

		// A remainder of exactly zero empties the parent and zeroes its four creation quantities.
		// The current sub-product quantities are left for calculateQuantity to reset.
		if (newLotData.getProductQuantity() == 0)
		{
			makeLotState(oldLotData, newLotData, getConstantMap().Lot_Emptied);
			newLotData.setCreateProductQuantity(0);
			newLotData.setCreateSubProductQuantity(0);
			
            newLotData.setCreateSubProductQuantity1(0);
			newLotData.setCreateSubProductQuantity2(0);
		}
		
		// The destination is overwritten with the child name on every call. Only a non-empty name
		// also sets the last event flag to S.
		newLotData.setDestinationLotName(splitInfo.getChildLotName());
		
		if ( StringUtils.isNotEmpty(newLotData.getDestinationLotName()))
		{
			newLotData.setLastEventFlag("S");
		}	
		
	}
	
	/**
	 * Same checks as decrementQuantity, but the lot quantity is left unchanged.
	 */
	public void decrementQuantityWS(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo,
			TransitionInfo transitionInfo) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		
		SplitInfo splitInfo = (SplitInfo)transitionInfo;
		
		// Unlike decrementQuantity, all three state values here come from oldLot.
		executeValidation(eventInfo.getBehaviorName(),
				"CanNotDoAtLotState", newLotData.getKey(),
				new Object[] { oldLotData.getLotState(),
						oldLotData.getLotProcessState(),
						oldLotData.getLotHoldState() });

		executeValidation(eventInfo.getBehaviorName(),
				"ProductQuantityOutOfRange", newLotData.getKey(),
				new Object[] { splitInfo.getProductQuantity() });

		// Nothing has been subtracted, so this checks the lot's existing quantity. The Emptied
		// branch below therefore runs only when the lot already held zero.
		executeValidation(eventInfo.getBehaviorName(),
				"CurrentProductQuantityOutOfRange", newLotData.getKey(),
				new Object[] { newLotData.getProductQuantity() });

		if (newLotData.getProductQuantity() == 0)
		{
			makeLotState(oldLotData, newLotData, getConstantMap().Lot_Emptied);
			newLotData.setCreateProductQuantity(0);
			newLotData.setCreateSubProductQuantity(0);
			
            newLotData.setCreateSubProductQuantity1(0);
			newLotData.setCreateSubProductQuantity2(0);
		}
		
		newLotData.setDestinationLotName(splitInfo.getChildLotName());
		
		if ( StringUtils.isNotEmpty(newLotData.getDestinationLotName()))
		{
			newLotData.setLastEventFlag("S");
		}	
		
	}
	
	/**
	 * Clears the carrier only when newLot holds zero products. It then records the change through
	 * assignLotCarrier, passing oldLot's carrier as the previous one, the empty name as the new
	 * one, and the split's udfs and deassign-carrier udfs.
	 */
	public void deassignCarrier(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		SplitInfo splitInfo = (SplitInfo)transitionInfo;
		
		if (newLotData.getProductQuantity() == 0)
		{
			newLotData.setCarrierName("");
			assignLotCarrier(eventInfo, newLotData.getKey().getLotName(),
					oldLotData.getCarrierName(), newLotData.getCarrierName(),
					newLotData.getProcessOperationName(),
					newLotData.getProcessOperationVersion(), splitInfo.getUdfs(),
					splitInfo.getDeassignCarrierUdfs());
		}
	}	
	
	/**
	 * Fills a CreateWithParentLotInfo and creates the child under the child lot name from
	 * splitInfo. Spec, flow, operation and identity fields come from newLot. Grade, the three
	 * states and the login and logout data come from oldLot, so the child inherits the parent's
	 * status from before the transition.
	 */
	public void createChildLot(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		SplitInfo splitInfo = (SplitInfo)transitionInfo;
		
		CreateWithParentLotInfo lotCWPLInfo = new CreateWithParentLotInfo();
		
		lotCWPLInfo.setLotName(splitInfo.getChildLotName());
		lotCWPLInfo.setProductionType(newLotData.getProductionType());
		lotCWPLInfo.setProductSpecName(newLotData.getProductSpecName());
		lotCWPLInfo.setProductSpecVersion(newLotData.getProductSpecVersion());
		lotCWPLInfo.setProductSpec2Name(newLotData.getProductSpec2Name());
		lotCWPLInfo.setProductSpec2Version(newLotData.getProductSpec2Version());
		// The child is always created with a blank process group.
		lotCWPLInfo.setProcessGroupName("");
		lotCWPLInfo.setProductRequestName(newLotData.getProductRequestName());
		lotCWPLInfo.setOriginalLotName(newLotData.getOriginalLotName());
		// The parent's own name becomes the child's source lot, while the original and root lot
		// names pass through unchanged.
		lotCWPLInfo.setSourceLotName(newLotData.getKey().getLotName());
		lotCWPLInfo.setRootLotName(newLotData.getRootLotName());
		lotCWPLInfo.setCarrierName(splitInfo.getChildCarrierName());
		lotCWPLInfo.setProductType(newLotData.getProductType());
		lotCWPLInfo.setSubProductType(newLotData.getSubProductType());
		
		lotCWPLInfo.setSubProductUnitQuantity1(newLotData.getSubProductUnitQuantity1());
        lotCWPLInfo.setSubProductUnitQuantity2(newLotData.getSubProductUnitQuantity2());
		
		// The child's quantity is the split quantity, the same amount decrementQuantity subtracts
		// from the parent.
		lotCWPLInfo.setProductQuantity(splitInfo.getProductQuantity());
		lotCWPLInfo.setLotGrade(oldLotData.getLotGrade());
		lotCWPLInfo.setDueDate(newLotData.getDueDate());
		lotCWPLInfo.setPriority(newLotData.getPriority());
		lotCWPLInfo.setFactoryName(newLotData.getFactoryName());
		lotCWPLInfo.setAreaName(newLotData.getAreaName());
		lotCWPLInfo.setLotState(oldLotData.getLotState());
		lotCWPLInfo.setLotProcessState(oldLotData.getLotProcessState());
		lotCWPLInfo.setLotHoldState(oldLotData.getLotHoldState());
		lotCWPLInfo.setLastLoggedInTime(oldLotData.getLastLoggedInTime());
		lotCWPLInfo.setLastLoggedInUser(oldLotData.getLastLoggedInUser());
		lotCWPLInfo.setLastLoggedOutTime(oldLotData.getLastLoggedOutTime());
		lotCWPLInfo.setLastLoggedOutUser(oldLotData.getLastLoggedOutUser());
		lotCWPLInfo.setProcessFlowName(newLotData.getProcessFlowName());
		lotCWPLInfo.setProcessFlowVersion(newLotData.getProcessFlowVersion());
		lotCWPLInfo.setProcessOperationName(newLotData.getProcessOperationName());
		lotCWPLInfo.setProcessOperationVersion(newLotData.getProcessOperationVersion());
		lotCWPLInfo.setNodeStack(newLotData.getNodeStack());
		
		// The rework state must be non-null because equals is called on it. Any state other than
		// Lot_InRework gives the flag N.
		if (newLotData.getReworkState().equals(
				getConstantMap().Lot_InRework))
			lotCWPLInfo.setReworkFlag("Y");
		else
			lotCWPLInfo.setReworkFlag("N");
		
		lotCWPLInfo.setReworkCount(newLotData.getReworkCount());
		lotCWPLInfo.setReworkNodeId(newLotData.getReworkNodeId());
		lotCWPLInfo.setMachineName(newLotData.getMachineName());
		lotCWPLInfo.setMachineRecipeName(newLotData.getMachineRecipeName());
		lotCWPLInfo.setProductPSequence(splitInfo.getProductPSequence());
		
		// Flag Y has creation assign the child to the child carrier named in splitInfo, using the
		// assign-carrier udfs.
		lotCWPLInfo.setAssignCarrierFlag("Y");
		lotCWPLInfo.setUdfs(splitInfo.getChildLotUdfs());
		lotCWPLInfo.setAssignCarrierUdfs(splitInfo.getAssignCarrierUdfs());
		
		LotKey lotKey = new LotKey();
		lotKey.setLotName(lotCWPLInfo.getLotName());
		LotServiceProxy.getLotService().createWithParentLot(lotKey, eventInfo, lotCWPLInfo);
	}
	
	/**
	 * Logs an event on each unscrapped product that stays in the parent, that is, each one whose
	 * name findProductP does not find in the split product list. A NotFoundSignal is treated as having
	 * no products, and nothing is logged.
	 */
	public void setEventUnselectedProducts(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal
	{
		Lot oldLotData = (Lot)oldLot;
		SplitInfo splitInfo = (SplitInfo)transitionInfo;
		List<Product> productDatas = null;
		
		try
		{
			// Products are read under oldLot's name, so the list still includes the ones being
			// split off. findProductP filters those out below.
			productDatas = LotServiceProxy.getLotService()
					.allUnScrappedProducts(oldLotData.getKey().getLotName());
		}
		catch (NotFoundSignal err)
		{
		}
		
		if (productDatas != null)
		{
			for (Product product : productDatas)
			{
				if (FindUtils.findProductP(
						splitInfo.getProductPSequence(),
						product.getKey().getProductName()) == null)
				{
					SetEventInfo prodSEInfo = new SetEventInfo();
					// The SetEventInfo is passed with no fields set.
					ProductServiceProxy.getProductService().setEvent(
							product.getKey(), eventInfo, prodSEInfo);
				}
			}
		}
	}
	
	/**
	 * Recomputes newLot's quantities through the common policy util and marks the lot Emptied if
	 * the result is zero. The Lot_Emptied test skips the state change when decrementQuantity
	 * already made it, as in a full split of 25.
	 */
	public void calculateQuantity(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		getCommonPolicyUtil().calculateQuantity(newLotData);
		
		if (newLotData.getProductQuantity() == 0
				&& !StringUtils.equals(newLotData.getLotState(),
						getConstantMap().Lot_Emptied))
		{
			makeLotState(oldLotData, newLotData, getConstantMap().Lot_Emptied);
			// Zeroes the current quantity and all three sub-product quantities after the state
			// change, whatever the recount produced.
			newLotData.setProductQuantity(0);
			newLotData.setSubProductQuantity(0);
			
            newLotData.setSubProductQuantity1(0);
			newLotData.setSubProductQuantity2(0);
		}
	}
}
