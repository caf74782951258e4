/*
 * Carries out the lot-side steps of merging this lot into a parent lot whose name comes from
 * MergeInfo. Each public method receives the old and new lot records plus event and transition
 * info, and casts them to Lot and MergeInfo, so any other type fails with ClassCastException.
 * makeEmptied checks the lot state, marks the lot emptied, records the parent as destination and
 * zeroes its counts. deassignCarrier clears the carrier and reports the change through
 * assignLotCarrier. assignAllProductsToParentLot loads the parent, checks that both lots match on
 * four attributes, and then asks the lot service to assign the products to the parent.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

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
import kr.co.dormerex.nanotrack.lot.management.info.AssignProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MergeInfo;

import org.apache.commons.lang.StringUtils;

public class MergePolicy extends AbstractLotPolicy
{
	public void makeEmptied (DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) 
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		MergeInfo mergeInfo = (MergeInfo) transitionInfo;
		
		// The state check is given a mixed tuple: the lot state from the new record, but the
		// process and hold states from the old record.
		executeValidation(eventInfo.getBehaviorName(), "CanNotDoAtLotState",
				newLotData.getKey(), new Object[] {newLotData.getLotState(),oldLotData.getLotProcessState(),oldLotData.getLotHoldState()});
		
		makeLotState(oldLotData, newLotData, getConstantMap().Lot_Emptied);
		
		// The parent lot name becomes the destination, so a MergeInfo with a null or empty parent
		// name leaves the destination blank.
		newLotData.setDestinationLotName(mergeInfo.getParentLotName());

		// isNotEmpty is false for both null and "", so in those cases the last event flag keeps
		// whatever value the record already had.
		if(StringUtils.isNotEmpty(newLotData.getDestinationLotName())){
			newLotData.setLastEventFlag("S");
		}
		
		// All four quantity counters are zeroed, so the emptied lot reports no products or
		// sub-products of either kind.
		newLotData.setProductQuantity(0);
		newLotData.setSubProductQuantity(0);
		newLotData.setSubProductQuantity1(0);
		newLotData.setSubProductQuantity2(0);
	}
		
	public void deassignCarrier (DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) 
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		MergeInfo mergeInfo = (MergeInfo)transitionInfo;
	
		// The carrier is cleared before the call, so assignLotCarrier gets the old record's
		// carrier as the previous value and "" as the new one.
		newLotData.setCarrierName("");
		
		assignLotCarrier(eventInfo, newLotData.getKey().getLotName(), 
				oldLotData.getCarrierName(), newLotData.getCarrierName(),
				newLotData.getProcessOperationName(), newLotData.getProcessOperationVersion(), 
				mergeInfo.getUdfs(), mergeInfo.getDeassignCarrierUdfs());	
	}
	
	public void assignAllProductsToParentLot (DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) 
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		MergeInfo mergeInfo = (MergeInfo)transitionInfo;
		
		AssignProductsInfo assignProductsInfo = new AssignProductsInfo();
			
		assignProductsInfo.setSourceLotName(newLotData.getKey().getLotName());
		// The quantity is read from the old record, so the zeroing that makeEmptied applies to the
		// new record does not change the count sent to the parent.
		assignProductsInfo.setProductQuantity(oldLotData.getProductQuantity());
		assignProductsInfo.setProductPSequence(mergeInfo.getProductPSequence());
		assignProductsInfo.setUdfs(mergeInfo.getParentLotUdfs());
		
		LotKey lotKey = new LotKey();
		lotKey.setLotName(mergeInfo.getParentLotName());
		
		// The parent is looked up by name alone, using the parent name from MergeInfo.
		Lot parentLotData = LotServiceProxy.getLotService().selectByKey(lotKey);
		
		// Each of the four checks gets this lot's name and attributes first, then the parent's in
		// the same order; for example, the spec check compares name and version pairs.
		executeValidation(eventInfo.getBehaviorName(), "DifferentLotState",
				newLotData.getKey(),  new Object[] {oldLotData.getKey().getLotName(),oldLotData.getLotState(),oldLotData.getLotProcessState(),oldLotData.getLotHoldState(),parentLotData.getKey().getLotName(),parentLotData.getLotState(),parentLotData.getLotProcessState(),parentLotData.getLotHoldState()});
		
		executeValidation(eventInfo.getBehaviorName(), "DifferentProductSpec",
				newLotData.getKey(), new Object[] {oldLotData.getKey().getLotName(),oldLotData.getProductSpecName(),oldLotData.getProductSpecVersion(),parentLotData.getKey().getLotName(),parentLotData.getProductSpecName(),parentLotData.getProductSpecVersion()});
		
		executeValidation(eventInfo.getBehaviorName(), "DifferentProcessFlow",
				newLotData.getKey(), new Object[] {oldLotData.getKey().getLotName(),oldLotData.getProcessFlowName(),oldLotData.getProcessFlowVersion(),parentLotData.getKey().getLotName(),parentLotData.getProcessFlowName(),parentLotData.getProcessFlowVersion()});
		
		executeValidation(eventInfo.getBehaviorName(), "DifferentProcessOperation",
				newLotData.getKey(), new Object[] {oldLotData.getKey().getLotName(),oldLotData.getProcessOperationName(),oldLotData.getProcessOperationVersion(),parentLotData.getKey().getLotName(),parentLotData.getProcessOperationName(),parentLotData.getProcessOperationVersion()});
		
		// The products are assigned under the parent's key, so they land in the parent lot. This
		// call is reached only if all four checks return normally.
		LotServiceProxy.getLotService().assignProducts(parentLotData.getKey(), eventInfo, assignProductsInfo);
	}
}
