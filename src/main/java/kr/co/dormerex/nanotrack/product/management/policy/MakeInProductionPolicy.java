/*
 * Moves a product into the in-production state and onto a process operation. First it checks the
 * old product's state, any area given, the due date against the event time, and the priority. Then
 * it stamps the in-production time and user, sets the state, and copies the carrier, due date,
 * priority and area from the info. A product with an empty node stack is moved with MP_MoveFirst
 * and takes its flow name and version from the info. Otherwise the flag stays MP_NoMove. After the
 * move, the flow and operation are checked where the product ended up, and a blank area is derived
 * from that operation.
 */
package kr.co.dormerex.nanotrack.product.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.MovePOFlag;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.MakeInProductionInfo;

import org.apache.commons.lang.StringUtils;

public class MakeInProductionPolicy extends AbstractProductPolicy
{
	/**
	 * The casts assume the caller passes Product instances and a MakeInProductionInfo. Any other
	 * type fails with a ClassCastException before anything is checked or changed.
	 */
	public void makeInProduction(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
	throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
	InvalidStateTransitionSignal
	{
		Product newProductData = (Product)newProduct;
		Product oldProductData = (Product)oldProduct;
		MakeInProductionInfo makeInProductionInfo = (MakeInProductionInfo)transitionInfo;
		
		// The check receives the old product's state, process state and hold state, so it judges
		// the product as it was before this event. Every check up to the due-date and priority
		// checks runs before any field of the new product is written.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState", newProductData.getKey(), new Object[] { oldProductData.getProductState(), oldProductData.getProductProcessState(), oldProductData.getProductHoldState() });
		// The area is checked only when one is given. An empty area is accepted here and replaced
		// at the end by one derived from the resulting operation.
		if (StringUtils.isNotEmpty(makeInProductionInfo.getAreaName()))
		{
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AreaNotFound", newProductData.getKey(), new Object[] { makeInProductionInfo.getAreaName() });
		}
		// The due date and the event time are passed together so the check can compare them.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "InvalidDueDate", newProductData.getKey(), new Object[]{makeInProductionInfo.getDueDate(),eventInfo.getEventTime()});
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "PriorityOutOfRange", newProductData.getKey(), new Object[] { makeInProductionInfo.getPriority()});
		
		newProductData.setInProductionTime(eventInfo.getEventTime());		
		newProductData.setInProductionUser(eventInfo.getEventUser());
		makeProductState(oldProductData, newProductData, getConstantMap().Prod_InProduction);
		
		// The carrier is overwritten only by a non-empty name, so an empty name in the info keeps
		// whatever carrier the new product already has.
		if ( StringUtils.isNotEmpty(makeInProductionInfo.getCarrierName()))
		{
			newProductData.setCarrierName(makeInProductionInfo.getCarrierName());
		}
		
		newProductData.setDueDate(makeInProductionInfo.getDueDate());
		newProductData.setPriority(makeInProductionInfo.getPriority());
		// This is set even when the info's area is empty. In that case the empty value is replaced
		// after the move.
		newProductData.setAreaName(makeInProductionInfo.getAreaName());
		
		//Flow
		MovePOFlag movePOFlag = MovePOFlag.MP_NoMove;
		
		// This tests the new product's node stack, not the info's. Only a product without one gets
		// MP_MoveFirst and the info's flow name and version before the move.
		if(StringUtils.isEmpty(newProductData.getNodeStack()))
		{
			movePOFlag = MovePOFlag.MP_MoveFirst;
			newProductData.setProcessFlowName(makeInProductionInfo.getProcessFlowName());
			newProductData.setProcessFlowVersion(makeInProductionInfo.getProcessFlowVersion());			
		}
		// The empty string, 0 and empty string take the places where MakeInReworkPolicy passes
		// "Y", 0 and the rework node id.
		ProductServiceProxy.getProductProcessPolicyUtil().moveProductProcessOperation(oldProductData, newProductData, makeInProductionInfo.getProcessFlowName(), makeInProductionInfo.getProcessFlowVersion(), makeInProductionInfo.getProcessOperationName(), makeInProductionInfo.getProcessOperationVersion(), makeInProductionInfo.getNodeStack(), "", 0, "", movePOFlag);
		
		// These checks use the new product's fields after the move, so they validate the position
		// the move produced rather than the request.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessFlowNotFound", newProductData.getKey(), new Object[] { newProductData.getFactoryName(), newProductData.getProcessFlowName(), newProductData.getProcessFlowVersion() });
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessOperationNotFound", newProductData.getKey(), new Object[] { newProductData.getFactoryName(), newProductData.getProcessOperationName(), newProductData.getProcessOperationVersion() });
		
		// The area is derived from the factory and the operation name and version that the move
		// left on the product.
		if(StringUtils.isEmpty(makeInProductionInfo.getAreaName()))
		{			
			String areaName = getAreaName(newProductData.getFactoryName(),newProductData.getProcessOperationName(), newProductData.getProcessOperationVersion());
			
			newProductData.setAreaName(areaName);
		}
	}	
	
	// For Pre Action
	public void executePreAction(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
	throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal 
	{
		Product newProductData = (Product)newProduct;
		Product oldProductData = (Product)oldProduct;
		
		// Only the two products are passed on. The event and transition info are not used here.
		ProductServiceProxy.getProductProcessPolicyUtil().executePreAction(oldProductData, newProductData);
	}	
		
	public void executePostAction(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal {
			Product newProductData = (Product)newProduct;
		 	Product oldProductData = (Product)oldProduct;
			
			// Unlike the pre-action, the post-action also passes the event info to the shared
			// helper.
			ProductServiceProxy.getProductProcessPolicyUtil().executePostAction(oldProductData, newProductData,eventInfo);
	}
}
