/*
 * Builds and stores a new product request in two calls. setCreateInfo fills the new-side object
 * from CreateInfo and from fixed starting values, and create inserts it through the product
 * request service. create saves the object as it stands, so the values from setCreateInfo reach
 * storage only if it ran first on the same object.
 */
package kr.co.dormerex.nanotrack.productrequest.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.productrequest.ProductRequestServiceProxy;
import kr.co.dormerex.nanotrack.productrequest.management.data.ProductRequest;
import kr.co.dormerex.nanotrack.productrequest.management.info.CreateInfo;

public class CreatePolicy extends AbstractProductRequestPolicy
{
	public void setCreateInfo(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo)
        throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		ProductRequest oldRequest = (ProductRequest)oldData;
		ProductRequest newRequest = (ProductRequest)newData;
		
		CreateInfo info = (CreateInfo)transitionInfo;
		// The name goes into the key object, not into a plain field.
		newRequest.getKey().setProductRequestName(info.getProductRequestName());
		newRequest.setFactoryName(info.getFactoryName());
		newRequest.setProductRequestType(info.getProductRequestType());
		newRequest.setProductSpecName(info.getProductSpecName());
		newRequest.setProductSpecVersion(info.getProductSpecVersion());
		newRequest.setPlanReleasedTime(info.getPlanReleasedTime());
		newRequest.setPlanFinishedTime(info.getPlanFinishedTime());
		newRequest.setPlanQuantity(info.getPlanQuantity());
		// The released, finished and scrapped counts start at zero whatever CreateInfo holds. Only
		// the plan quantity comes from the input.
		newRequest.setReleasedQuantity(0L);
		newRequest.setFinishedQuantity(0L);
		newRequest.setScrappedQuantity(0L);
		// A new request starts in Prq_Created with hold state Prq_NotOnHold, set directly rather
		// than through the state machine.
		newRequest.setProductRequestState(GenericServiceProxy.getConstantMap().Prq_Created);
		newRequest.setProductRequestHoldState(GenericServiceProxy.getConstantMap().Prq_NotOnHold);
		// The create time and user copy the object's own last event values, so those must be
		// filled before this call.
		newRequest.setCreateTime(newRequest.getLastEventTime());
		newRequest.setCreateUser(newRequest.getLastEventUser());
	}
	public void create(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo)
        throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		ProductRequest oldRequest = (ProductRequest)oldData;
		ProductRequest newRequest = (ProductRequest)newData;
		
		
		ProductRequestServiceProxy.getProductRequestService().insert(newRequest);
	}
}
