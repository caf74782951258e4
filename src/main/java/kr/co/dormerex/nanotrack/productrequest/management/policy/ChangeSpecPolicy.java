/*
 * Copies a specification change onto the new-side product request. Type, factory, spec name and
 * version, plan times and all four quantities are taken from ChangeSpecInfo as given. The state
 * and hold state are replaced only when the info supplies a non-empty value. They are set
 * directly, without going through makeProductRequestState.
 */
package kr.co.dormerex.nanotrack.productrequest.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.productrequest.management.data.ProductRequest;
import kr.co.dormerex.nanotrack.productrequest.management.info.ChangeSpecInfo;

import org.apache.commons.lang.StringUtils;

public class ChangeSpecPolicy extends AbstractProductRequestPolicy
{
	public void changeSpec(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo)
        throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		ProductRequest oldRequest = (ProductRequest)oldData;
		ProductRequest newRequest = (ProductRequest)newData;
		
		ChangeSpecInfo info = (ChangeSpecInfo)transitionInfo;
		newRequest.setProductRequestType(info.getProductRequestType());
		newRequest.setFactoryName(info.getFactoryName());
		newRequest.setProductSpecName(info.getProductSpecName());
		newRequest.setProductSpecVersion(info.getProductSpecVersion());
		newRequest.setPlanReleasedTime(info.getPlanReleasedTime());
		newRequest.setPlanFinishedTime(info.getPlanFinishedTime());
		newRequest.setPlanQuantity(info.getPlanQuantity());
		// The quantities are overwritten, not added to, unlike in the increment and decrement
		// policies.
		newRequest.setReleasedQuantity(info.getReleasedQuantity());
		newRequest.setFinishedQuantity(info.getFinishedQuantity());
		newRequest.setScrappedQuantity(info.getScrappedQuantity());
		
		// StringUtils.isNotEmpty treats null and empty alike, so either one keeps the request's
		// current state.
		if(StringUtils.isNotEmpty(info.getProductRequestState()))
		{
			newRequest.setProductRequestState(info.getProductRequestState());
		}
		
		if(StringUtils.isNotEmpty(info.getProductRequestHoldState()))
		{
			newRequest.setProductRequestHoldState(info.getProductRequestHoldState());
		}
	}
}
