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
import kr.co.dormerex.nanotrack.product.management.policy.util.ProductHistoryDataAdaptor;

/**
 * Common quantity and history handling for product factory policies.
 */
public class AbstractProductFactoryPolicy extends AbstractProductPolicy {
		
	/**
	 * Compute the quantity of sub-products for Q type.
	 * 
	 * @param oldData information of the old {@link Product}.
	 * @param newData information of the new {@link Product} to be saved.
	 * @param eventInfo information of event like Event name, user and comment.
	 * @param transitionInfo the transitionInfo
	 */
	public void calculateQuantityQ(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		//====================================================================================================
		Product newProductData		= (Product) newData;
		//====================================================================================================
		
		getCommonPolicyUtil().calculateQuantityQ(newProductData);
		
		// The Create* quantities are copied from the values just recomputed, so these copies must
		// stay after calculateQuantityQ. Moved above it, they would store the quantities from
		// before the calculation.
		newProductData.setCreateSubProductQuantity(newProductData.getSubProductQuantity());
		newProductData.setCreateSubProductQuantity1(newProductData.getSubProductQuantity1());
		newProductData.setCreateSubProductQuantity2(newProductData.getSubProductQuantity2());
	}
	
	/**
	 * Compute the quantity of sub-products for G type.
	 * 
	 * @param oldData information of the old {@link Product}.
	 * @param newData information of the new {@link Product} to be saved.
	 * @param eventInfo information of event like Event name, user and comment.
	 * @param transitionInfo the transitionInfo
	 */
	public void calculateQuantityG(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		// Initialize Data ===============================================================================
		Product newProductData     = (Product) newData;
		//====================================================================================================
				
		getCommonPolicyUtil().calculateQuantityG(newProductData);
		
		// The Create* quantities come from the values calculateQuantityG just set, so this block
		// has to follow that call, as in calculateQuantityQ.
		newProductData.setCreateSubProductQuantity(newProductData.getSubProductQuantity());
		newProductData.setCreateSubProductQuantity1(newProductData.getSubProductQuantity1());
		newProductData.setCreateSubProductQuantity2(newProductData.getSubProductQuantity2());
	}
	
	/**
	 * Create {@link ProductHistory} during executing an event.
	 * 
	 * @param oldData information of the old {@link Product}.
	 * @param newData information of the new {@link Product} to be saved.
	 * @param eventInfo information of event like Event name, user and comment.
	 * @param transitionInfo the transitionInfo
	 */
	public DataInfo addHistory(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		// Initialize Data ===============================================================================
		Product oldProductData     		 = (Product) oldData;
		Product newProductData     		 = (Product) newData;
		ProductHistory historyData 		 = new ProductHistory();
		ProductHistoryDataAdaptor historyDataAdaptor = ProductServiceProxy.getProductHistoryDataAdaptor();
		//====================================================================================================

		historyDataAdaptor.setHV(oldProductData, newProductData, historyData);
		// Only the source product name is given here. The other five additional-info fields are
		// always passed as empty strings.
		historyDataAdaptor.setAdditionalInfo(historyData, "", "", "", newProductData.getSourceProductName(), "", "");
		
		// The history row is inserted before returning, and the returned object is the one that
		// was inserted.
		ProductServiceProxy.getProductHistoryService().insert(historyData);
				
		return historyData;
	}
	
	/**
	 * Create {@link ProductHistory} during executing an event, using the new data as both old and new values.
	 * 
	 * @param oldData information of the old {@link Product}.
	 * @param newData information of the new {@link Product} to be saved.
	 * @param eventInfo information of event like Event name, user and comment.
	 * @param transitionInfo the transitionInfo
	 */
	public DataInfo addHistoryN(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal
	{
		// Initialize Data ===============================================================================
		Product newProductData     		 = (Product) newData;
		// oldData is never read. The new product is passed as both old and new values when the
		// history is built below.
		ProductHistory historyData 		 = new ProductHistory();
		ProductHistoryDataAdaptor historyDataAdaptor = ProductServiceProxy.getProductHistoryDataAdaptor();
		//====================================================================================================
		
		historyDataAdaptor.setHV(newProductData, newProductData, historyData);
		// The additional info matches addHistory: only the source product name is set, and every
		// other field is an empty string.
		historyDataAdaptor.setAdditionalInfo(historyData, "", "", "", newProductData.getSourceProductName(), "", "");
		
		ProductServiceProxy.getProductHistoryService().insert(historyData);
				
		return historyData;
	}
}
