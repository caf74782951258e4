/*
 * Sends a product into rework by moving it to a process operation, with "Y" as the rework marker
 * and the info's rework node id, using MP_MoveNext. The steps run in this order: check the old
 * state and any given area, copy the area, move, check the resulting flow and operation, then
 * derive a blank area from that operation. Unlike MakeInProductionPolicy, it calls no
 * makeProductState and sets no times, due date, priority or carrier. The pre-action and
 * post-action delegate to the shared process policy helper.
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
import kr.co.dormerex.nanotrack.product.management.info.MakeInReworkInfo;

import org.apache.commons.lang.StringUtils;

public class MakeInReworkPolicy extends AbstractProductPolicy
{
	public void makeInRework(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
	throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
	InvalidStateTransitionSignal
	{
		Product newProductData = (Product)newProduct;
		Product oldProductData = (Product)oldProduct;
		MakeInReworkInfo makeInReworkInfo = (MakeInReworkInfo)transitionInfo;
		
		// The state check is given the old product's state, process state and hold state. It runs
		// before the new product is changed.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState", newProductData.getKey(), new Object[] { oldProductData.getProductState(), oldProductData.getProductProcessState(), oldProductData.getProductHoldState() });
		
		// The area is checked only when given. An empty value passes and is filled in after the
		// move.
		if ( StringUtils.isNotEmpty(makeInReworkInfo.getAreaName()) )
		{
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AreaNotFound", newProductData.getKey(), new Object[] { makeInReworkInfo.getAreaName() });
		}
		
		// The area is copied even when empty, so it may be blank until the step after the move.
		newProductData.setAreaName(makeInReworkInfo.getAreaName());		
		
		//Flow
		ProductServiceProxy.getProductProcessPolicyUtil().moveProductProcessOperation(oldProductData, newProductData, makeInReworkInfo.getProcessFlowName(), makeInReworkInfo.getProcessFlowVersion(), makeInReworkInfo.getProcessOperationName(), makeInReworkInfo.getProcessOperationVersion(), makeInReworkInfo.getNodeStack(), "Y", 0, makeInReworkInfo.getReworkNodeId(), MovePOFlag.MP_MoveNext);
		
		// These read the flow and operation off the new product after the move, so they validate
		// where the product landed.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessFlowNotFound", newProductData.getKey(), new Object[] { newProductData.getFactoryName(), newProductData.getProcessFlowName(), newProductData.getProcessFlowVersion() });
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessOperationNotFound", newProductData.getKey(), new Object[] { newProductData.getFactoryName(), newProductData.getProcessOperationName(), newProductData.getProcessOperationVersion() });
		
		// The area is derived from the factory and the post-move operation only when the info gave
		// none.
		if(StringUtils.isEmpty(makeInReworkInfo.getAreaName()))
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
		
		// Only the products go to the helper. The event and transition info are not used.
		ProductServiceProxy.getProductProcessPolicyUtil().executePreAction(oldProductData, newProductData);
	}	
	
	public void executePostAction(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal {
			Product newProductData = (Product)newProduct;
		 	Product oldProductData = (Product)oldProduct;
			
			// The event info is passed here, unlike in the pre-action.
			ProductServiceProxy.getProductProcessPolicyUtil().executePostAction(oldProductData, newProductData,eventInfo);
	}
}
