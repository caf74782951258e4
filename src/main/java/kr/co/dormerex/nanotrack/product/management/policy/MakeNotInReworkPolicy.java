/*
 * Takes a product out of rework by moving it to a process operation, with "N" as the rework marker
 * and no rework node id, using MP_MoveNext. The order is: check the old state and any given area,
 * copy the area, move, check the resulting flow and operation, then derive a blank area from the
 * new operation. No makeProductState call or time stamp is made, so the product's state fields are
 * left to the move and the shared helpers. The pre-action and post-action hand both products to
 * the shared process policy helper.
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
import kr.co.dormerex.nanotrack.product.management.info.MakeNotInReworkInfo;

import org.apache.commons.lang.StringUtils;

public class MakeNotInReworkPolicy extends AbstractProductPolicy
{
	public void makeNotInRework(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
	throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
	InvalidStateTransitionSignal
	{
		Product newProductData = (Product)newProduct;
		Product oldProductData = (Product)oldProduct;
		MakeNotInReworkInfo makeNotInReworkInfo = (MakeNotInReworkInfo)transitionInfo;
		
		// The old product's state, process state and hold state are checked before anything on the
		// new product changes.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState", newProductData.getKey(), new Object[] { oldProductData.getProductState(), oldProductData.getProductProcessState(), oldProductData.getProductHoldState() });
		// The if has no braces, so only the single validation below depends on a non-empty area.
		if (StringUtils.isNotEmpty(makeNotInReworkInfo.getAreaName()))
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AreaNotFound", newProductData.getKey(), new Object[] { makeNotInReworkInfo.getAreaName() });

		// This is copied even when empty. An empty area is replaced after the move.
		newProductData.setAreaName(makeNotInReworkInfo.getAreaName());		
		
		//Flow		
		ProductServiceProxy.getProductProcessPolicyUtil().moveProductProcessOperation(oldProductData, newProductData, makeNotInReworkInfo.getProcessFlowName(), makeNotInReworkInfo.getProcessFlowVersion(), makeNotInReworkInfo.getProcessOperationName(), makeNotInReworkInfo.getProcessOperationVersion(), makeNotInReworkInfo.getNodeStack(), "N", 0, "", MovePOFlag.MP_MoveNext);
		
		// These validate the flow and operation the move wrote onto the new product, not the names
		// in the info.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessFlowNotFound", newProductData.getKey(), new Object[] { newProductData.getFactoryName(), newProductData.getProcessFlowName(), newProductData.getProcessFlowVersion() });
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessOperationNotFound", newProductData.getKey(), new Object[] { newProductData.getFactoryName(), newProductData.getProcessOperationName(), newProductData.getProcessOperationVersion() });
		
		// A missing area is derived from the factory and the operation name and version after the
		// move.
		if(StringUtils.isEmpty(makeNotInReworkInfo.getAreaName()))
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
		
		// Only the two products are passed. The event and transition info are ignored.
		ProductServiceProxy.getProductProcessPolicyUtil().executePreAction(oldProductData, newProductData);
	}	
	
	public void executePostAction(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal {
			Product newProductData = (Product)newProduct;
		 	Product oldProductData = (Product)oldProduct;
			
		// The post-action also forwards the event info.
		ProductServiceProxy.getProductProcessPolicyUtil().executePostAction(oldProductData, newProductData,eventInfo);
	}
}
