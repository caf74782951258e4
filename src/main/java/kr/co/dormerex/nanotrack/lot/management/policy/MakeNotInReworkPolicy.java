/*
 * Takes a lot out of rework and then carries its new position down to its products.
 * makeNotInRework checks the lot state and moves the newLot snapshot to the flow and operation
 * named in the transition info. It then checks that the resulting flow and operation exist and
 * fills in the area. makeAllProductsNotInRework copies the position that newLot now holds into a
 * product transition for each unscrapped product, so it only spreads the moved position when run
 * after makeNotInRework. The pre- and post-action hooks hand both snapshots to the lot process
 * policy util.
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
import kr.co.dormerex.nanotrack.generic.policy.MovePOFlag;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.MakeNotInReworkInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

import org.apache.commons.lang.StringUtils;

/**
 * Every public method takes the lot before the event (oldLot) and the copy being changed (newLot),
 * and updates newLot in place rather than returning a result.
 */
public class MakeNotInReworkPolicy extends AbstractLotPolicy {

	/**
	 * The order of steps matters: the state check runs before the move so it judges the lot as it
	 * stood, while the flow and operation checks run after the move so they test the destination
	 * position.
	 */
	public void makeNotInRework(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo,
			TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal {

		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		// The state check that follows mixes snapshots: it passes newLot's lot state but oldLot's
		// process and hold states as the rule arguments.
		MakeNotInReworkInfo makeNotInRework = (MakeNotInReworkInfo) transitionInfo;
		
		//Execute Validation
		executeValidation(eventInfo.getBehaviorName(),this.getClass().getName(), "CanNotDoAtLotState",newLotData.getKey(),
				new Object[]{newLotData.getLotState(),oldLotData.getLotProcessState(),oldLotData.getLotHoldState()});
		
		//Set areaName
		newLotData.setAreaName(makeNotInRework.getAreaName());
		
		//Execute Move Process Operation
		LotServiceProxy.getLotProcessPolicyUtil().moveLotProcessOperation(oldLotData, newLotData,
		                        makeNotInRework.getProcessFlowName(), makeNotInRework.getProcessFlowVersion(),
		                        makeNotInRework.getProcessOperationName(), makeNotInRework.getProcessOperationVersion(),
		                        makeNotInRework.getNodeStack(), "N",  0L, "", MovePOFlag.MP_MoveNext);
		
		//Check ProcessFlow of newLotData
		executeValidation(eventInfo.getBehaviorName(),this.getClass().getName(), "ProcessFlowNotFound",newLotData.getKey(),
				new Object[]{newLotData.getFactoryName(),newLotData.getProcessFlowName(),newLotData.getProcessFlowVersion()});
		
		//Check ProcessOperation of newLotData
		executeValidation(eventInfo.getBehaviorName(),this.getClass().getName(), "ProcessOperationNotFound",newLotData.getKey(),
		new Object[]{newLotData.getFactoryName(),newLotData.getProcessOperationName(),newLotData.getProcessOperationVersion()});
		
		//Set areaName
		if(StringUtils.isEmpty(makeNotInRework.getAreaName())) {
			// The area falls back to the one derived from the new operation only when the info
			// supplied none; during the move itself newLotData still carries the empty or null
			// area copied from the info.
			String areaName = getAreaName(newLotData.getFactoryName(),newLotData.getProcessOperationName(),newLotData.getProcessOperationVersion());
			newLotData.setAreaName(areaName);
		}
	}	
	
	/**
	 * Reads area, flow, operation and node stack from newLot, not from the transition info, so
	 * every product lands on exactly the lot's current position.
	 */
	public void makeAllProductsNotInRework(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo,
			TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
		InvalidStateTransitionSignal {

		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		MakeNotInReworkInfo makeNotInRework = (MakeNotInReworkInfo) transitionInfo;
		
		List<Product> sequence = null;
		try
		{
			// A NotFoundSignal is swallowed and leaves sequence null, so a lot with no unscrapped
			// products makes this method do nothing.
			sequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
		}
		catch (NotFoundSignal ex){}
		
		if (sequence != null)
		{
			for (Product product : sequence)
			{
			    // A fresh product info is built per product, so udfs written for one product never
			    // reach the next one's info.
			    kr.co.dormerex.nanotrack.product.management.info.MakeNotInReworkInfo prodMNIRInfo 
			    				= new kr.co.dormerex.nanotrack.product.management.info.MakeNotInReworkInfo();
			    prodMNIRInfo.setAreaName(newLotData.getAreaName());
			    prodMNIRInfo.setProcessFlowName(newLotData.getProcessFlowName());
			    prodMNIRInfo.setProcessFlowVersion(newLotData.getProcessFlowVersion());
			    prodMNIRInfo.setProcessOperationName(newLotData.getProcessOperationName());
			    prodMNIRInfo.setProcessOperationVersion(newLotData.getProcessOperationVersion());
			    prodMNIRInfo.setNodeStack(newLotData.getNodeStack());
			    
			    // Set Product Udf
			    setProductUdfs(product.getKey().getProductName(), prodMNIRInfo.getUdfs(), makeNotInRework.getProductUdfs());
			 
			    // Every product transition reuses the lot's eventInfo, tying the product history
			    // to the same event.
			    ProductServiceProxy.getProductService().makeNotInRework(product.getKey(), eventInfo, prodMNIRInfo);
			}
		}
	}
	public void executePreAction( DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo ) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
    {	
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		
		// Pre-action work is delegated entirely; the event and transition info are not passed on.
		LotServiceProxy.getLotProcessPolicyUtil().executePreAction(oldLotData, newLotData);
    }
	public void executePostAction( DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo ) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
    {	
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		
		// Post-action delegation passes eventInfo along with both snapshots, unlike the pre-action
		// hook.
		LotServiceProxy.getLotProcessPolicyUtil().executePostAction(oldLotData, newLotData, eventInfo);
    }


}
