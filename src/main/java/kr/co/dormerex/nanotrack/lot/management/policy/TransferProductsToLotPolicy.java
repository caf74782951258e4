/*
 * Moves selected products from one lot into an existing destination lot. decrementQuantity
 * validates the transferred count and subtracts it from the source, and deassignCarrier clears the
 * source's carrier. transferSelectedProductsToLot checks that source and destination match in
 * state, spec, flow and operation, then assigns the products to the destination. calculateQuantity
 * recounts the source. Unlike a split, emptying the source requires the request's empty flag to be
 * Y, so a source with any other flag can reach zero and keep both its state and its carrier.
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
import kr.co.dormerex.nanotrack.lot.management.info.AssignProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.TransferProductsToLotInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.SetEventInfo;

import org.apache.commons.lang.StringUtils;

public class TransferProductsToLotPolicy extends AbstractLotPolicy 
{
	/**
	 * Example: a Released source of 10 that transfers 10 with empty flag Y ends at 0 and becomes
	 * Emptied. With flag N it also ends at 0 but keeps its current state.
	 */
	public void decrementQuantity(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo,
			TransitionInfo transitionInfo) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		TransferProductsToLotInfo transferProductsToLotInfo = (TransferProductsToLotInfo)transitionInfo;
		
		executeValidation(eventInfo.getBehaviorName(),
				"CanNotDoAtLotState", newLotData.getKey(),
				new Object[] { oldLotData.getLotState(),
						oldLotData.getLotProcessState(),
						oldLotData.getLotHoldState() });

		
		// This check runs before the subtraction, so newLot is untouched when the request itself
		// is out of range.
		executeValidation(eventInfo.getBehaviorName(),
				"ProductQuantityOutOfRange", newLotData.getKey(),
				new Object[] { transferProductsToLotInfo.getProductQuantity() });

		newLotData.setProductQuantity(newLotData.getProductQuantity()
				- transferProductsToLotInfo.getProductQuantity());

		executeValidation(eventInfo.getBehaviorName(),
				"CurrentProductQuantityOutOfRange", newLotData.getKey(),
				new Object[] { newLotData.getProductQuantity() });

		// All three conditions are required. The Released test reads newLot's state, so a lot in
		// any other state stays in that state even at zero.
		if (newLotData.getProductQuantity() == 0
				&& StringUtils.equals( transferProductsToLotInfo.getEmptyFlag(), "Y") 
				&& StringUtils.equals( newLotData.getLotState(), getConstantMap().Lot_Released ))
		{
			makeLotState(oldLotData, newLotData, getConstantMap().Lot_Emptied);
			newLotData.setProductQuantity(0);
			newLotData.setSubProductQuantity(0);
			
            newLotData.setSubProductQuantity1(0);
			newLotData.setSubProductQuantity2(0);
		}
		
		// The destination is recorded whether or not the lot was emptied. Any non-empty
		// destination name sets the last event flag to S.
		newLotData.setDestinationLotName(transferProductsToLotInfo.getDestinationLotName());
		
		if (StringUtils.isNotEmpty(newLotData.getDestinationLotName())) 
			newLotData.setLastEventFlag("S");
			
	}

	public void deassignCarrier(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;		
		TransferProductsToLotInfo transferProductsToLotInfo = (TransferProductsToLotInfo)transitionInfo;
		
		// Zero quantity with flag Y releases the carrier. The Released test from decrementQuantity
		// is not applied here, so a non-Released lot at zero with flag Y loses its carrier but
		// keeps its state.
		if (newLotData.getProductQuantity() == 0
				&& StringUtils.equals( transferProductsToLotInfo.getEmptyFlag(), "Y") )
		{			
			newLotData.setCarrierName("");
			assignLotCarrier(eventInfo, newLotData.getKey().getLotName(),
					oldLotData.getCarrierName(), newLotData.getCarrierName(),
					newLotData.getProcessOperationName(),
					newLotData.getProcessOperationVersion(), transferProductsToLotInfo.getUdfs(),
					transferProductsToLotInfo.getDeassignCarrierUdfs());
			
		}
	}
	
	/**
	 * Validates the request, loads the destination lot by name and compares it with the source
	 * before assigning the products. productPSequence must be non-null because its size is read,
	 * and the lookup must return a lot because pLotData is dereferenced.
	 */
	public void transferSelectedProductsToLot(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal
	{
		Lot pLotData;
		
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		TransferProductsToLotInfo transferProductsToLotInfo = (TransferProductsToLotInfo)transitionInfo;
					
		// The rule receives both the declared quantity and the number of listed products, for
		// example 5 and 4, so it can reject a count that disagrees with the list.
		executeValidation(eventInfo.getBehaviorName(),
				"InvalidProductQuantity", newLotData.getKey(),
				new Object[] { transferProductsToLotInfo.getProductQuantity(),
						transferProductsToLotInfo.getProductPSequence().size() });
		
		AssignProductsInfo assignProductsInfo = new AssignProductsInfo();

		// The source lot name tells assignProducts where to take the products from. The udfs set
		// here are the destination lot's.
		assignProductsInfo.setSourceLotName(newLotData.getKey().getLotName());
		assignProductsInfo.setProductQuantity(transferProductsToLotInfo.getProductQuantity());
		assignProductsInfo.setProductPSequence(transferProductsToLotInfo.getProductPSequence());
		assignProductsInfo.setGradeFlag(transferProductsToLotInfo.getGradeFlag());
		
		assignProductsInfo.setValidationFlag(transferProductsToLotInfo.getValidationFlag());
		assignProductsInfo.setUdfs(transferProductsToLotInfo.getDestinationLotUdfs());

		
		LotKey lotKey = new LotKey();
		lotKey.setLotName(transferProductsToLotInfo.getDestinationLotName());
		pLotData = ((Lot)LotServiceProxy.getLotService().selectByKey(lotKey));
			
		
		// Each comparison sets oldLot's values from before the transition against the
		// destination's. This state check covers the lot, process and hold states together.
		executeValidation(eventInfo.getBehaviorName(), "DifferentLotState", newLotData.getKey(),
				new Object[] { 
						   oldLotData.getKey().getLotName(), oldLotData.getLotState(), 
						   oldLotData.getLotProcessState(), oldLotData.getLotHoldState(),
						   pLotData.getKey().getLotName(), pLotData.getLotState(),
						   pLotData.getLotProcessState(), pLotData.getLotHoldState()
					 });
		
		executeValidation(eventInfo.getBehaviorName(), "DifferentProductSpec", newLotData.getKey(),
				new Object[] { oldLotData.getKey().getLotName(), oldLotData.getProductSpecName(), oldLotData.getProductSpecVersion(),
						pLotData.getKey().getLotName(), pLotData.getProductSpecName(), pLotData.getProductSpecVersion()
			});
		
		executeValidation(eventInfo.getBehaviorName(), "DifferentProcessFlow", newLotData.getKey(),
				new Object[] { oldLotData.getKey().getLotName(), oldLotData.getProcessFlowName(),
						oldLotData.getProcessFlowVersion(),
						pLotData.getKey().getLotName(), pLotData.getProcessFlowName(),
						pLotData.getProcessFlowVersion()
			});
		
		executeValidation(eventInfo.getBehaviorName(), "DifferentProcessOperation", newLotData
				.getKey(), new Object[] {
				oldLotData.getKey().getLotName(), oldLotData.getProcessOperationName(),
				oldLotData.getProcessOperationVersion(),
				pLotData.getKey().getLotName(), pLotData.getProcessOperationName(),
				pLotData.getProcessOperationVersion() });
			
		// Runs only after all four comparisons have passed, and is keyed on the destination lot
		// rather than the source.
		LotServiceProxy.getLotService().assignProducts(pLotData.getKey(), eventInfo, assignProductsInfo);
	}
  
	/**
	 * Logs an event on each unscrapped product that findProductP does not find in the transfer list,
	 * meaning the products left behind. A NotFoundSignal counts as having no products.
	 */
	public void setEventUnselectedProducts(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal
	{
		Lot oldLotData = (Lot)oldLot;
		
		List<Product> productDatas = null;	
		
		try
		{
			productDatas = LotServiceProxy.getLotService()
					.allUnScrappedProducts(oldLotData.getKey().getLotName());
		}
		catch (NotFoundSignal err)
		{
		}
		
		if (productDatas != null)
		{
			// The cast happens only inside this branch, so an empty lookup never reads
			// transitionInfo.
			TransferProductsToLotInfo transferProductsToLotInfo = (TransferProductsToLotInfo)transitionInfo;
			for (Product product : productDatas)
			{
				if (FindUtils.findProductP(
						transferProductsToLotInfo.getProductPSequence(),
						product.getKey().getProductName()) == null)
				{
					SetEventInfo prodSEInfo = new SetEventInfo();
					// The SetEventInfo is passed with no fields set.
					ProductServiceProxy.getProductService().setEvent(product.getKey(), eventInfo,prodSEInfo);
				}
			}
		}
	}

	/**
	 * Recomputes the source's quantities, then empties it under the same flag-Y and Released
	 * conditions as decrementQuantity. Here Released is tested on oldLot's state, and the
	 * Lot_Emptied test skips a lot the decrement already emptied.
	 */
	public void calculateQuantity(DataInfo oldLot, DataInfo newLot,	EventInfo eventInfo,
			TransitionInfo transitionInfo) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		TransferProductsToLotInfo transferProductsToLotInfo = (TransferProductsToLotInfo)transitionInfo;
		
		getCommonPolicyUtil().calculateQuantity(newLotData);
		
		if (newLotData.getProductQuantity() == 0
				&& !StringUtils.equals(newLotData.getLotState(), getConstantMap().Lot_Emptied) 
				&& StringUtils.equals( transferProductsToLotInfo.getEmptyFlag(), "Y")
				&& StringUtils.equals( oldLotData.getLotState(), getConstantMap().Lot_Released )
				)
		{
			
			makeLotState(oldLotData, newLotData, getConstantMap().Lot_Emptied);
			// Zeroes the current quantity and all three sub-product quantities after the state
			// change, overriding whatever the recount produced.
			newLotData.setProductQuantity(0);
			newLotData.setSubProductQuantity(0);
            newLotData.setSubProductQuantity1(0);
			newLotData.setSubProductQuantity2(0);
		}

	}
	
}
