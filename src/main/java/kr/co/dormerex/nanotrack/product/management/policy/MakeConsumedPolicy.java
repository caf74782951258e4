/*
 * Marks a product consumed into another product and records the consumption in history.
 * makeConsumed checks the old product's states, sets the consumed state and the consumer as
 * destination, and flags the last event with "S" when a destination is present. addHistory builds
 * a ProductHistory from both product snapshots, adds the consumer lot, product and time key,
 * inserts it through the history service and returns it.
 */
package kr.co.dormerex.nanotrack.product.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductHistory;
import kr.co.dormerex.nanotrack.product.management.info.MakeConsumedInfo;
import kr.co.dormerex.nanotrack.product.management.policy.util.ProductHistoryDataAdaptor;

import org.apache.commons.lang.StringUtils;

public class MakeConsumedPolicy extends AbstractProductPolicy
{
	/**
	 * newProduct is changed in place; transitionInfo must be a MakeConsumedInfo, or the cast
	 * throws ClassCastException.
	 */
	public void makeConsumed(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo) 
	throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal 
	{
		//  Objectify
		Product				oldProductData			=	(Product)				oldProduct;
		Product				newProductData			=	(Product)				newProduct;
		// The consumer product name becomes the destination, and the last event flag is set only
		// when that name is non-empty.
		MakeConsumedInfo	makeConsumedInfo		=	(MakeConsumedInfo )		transitionInfo;

		// Validate newProduct State
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState", newProductData.getKey(), 
				new Object[] {
						oldProductData.getProductState(), 
						oldProductData.getProductProcessState(), 
						oldProductData.getProductHoldState()});

		// Set newProduct
		makeProductState(oldProductData, newProductData, getConstantMap().Prod_Consumed);

		// Set destinationProductName 
		newProductData.setDestinationProductName(makeConsumedInfo.getConsumerProductName());
		
		// Flag the last event when the product is consumed into another product
		if(StringUtils.isNotEmpty(newProductData.getDestinationProductName()))
			newProductData.setLastEventFlag("S");
		
	}
	
	/**
	 * Meant to run after makeConsumed, once old and new product data are both final, since the
	 * history is built from the pair.
	 */
	public DataInfo addHistory(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal 
	{
		Product				oldProductData			=	(Product)				oldData;
		Product				newProductData			=	(Product)				newData;
		MakeConsumedInfo	makeConsumedInfo		=	(MakeConsumedInfo )		transitionInfo;
		
		ProductHistory	historyData = new ProductHistory();
		
		ProductHistoryDataAdaptor historyDataAdaptor = ProductServiceProxy.getProductHistoryDataAdaptor();
		// The adaptor is given both product snapshots and the new, still empty history record to
		// fill.
		historyDataAdaptor.setHV(oldProductData, newProductData, historyData);
		
		// A missing consumer time key defaults to this event's time key; the default is written
		// into the passed info object, so the caller sees it after the call.
		if(StringUtils.isEmpty(makeConsumedInfo.getConsumerTimeKey()))
		{
			makeConsumedInfo.setConsumerTimeKey(eventInfo.getEventTimeKey());
		}
		
		// The consumer lot, consumer product and time key go into the history; the three empty
		// strings leave the remaining extra fields blank.
		historyDataAdaptor.setAdditionalInfo(historyData, makeConsumedInfo.getConsumerLotName(), makeConsumedInfo.getConsumerProductName(),
				                             makeConsumedInfo.getConsumerTimeKey(), "", "", "");

		//-----------------------------------------------------------------------------
		// Insert historyData
		//-----------------------------------------------------------------------------
		ProductServiceProxy.getProductHistoryService().insert(historyData);
		
		// Returns the same record that was just inserted.
		return historyData;		
	}
}
