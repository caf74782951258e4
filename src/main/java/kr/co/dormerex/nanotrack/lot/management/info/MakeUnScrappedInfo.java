/*
 * Carries a lot process state string, a product quantity and a ProductU list for an un-scrapped
 * transition. A no-arg instance has a null state, a null list and a quantity of 0.0.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

public class MakeUnScrappedInfo extends UdfAccessor implements TransitionInfo {
	private String lotProcessState;
	/**
	 * As a primitive double, the quantity has no null case and can hold fractional amounts.
	 */
	private double productQuantity;
	private List<ProductU> productUSequence;
	
	public MakeUnScrappedInfo() {
		
	}
	
	/**
	 * Arguments go in the order state, quantity, list. The list reference is stored as given, so
	 * the caller and this object share it.
	 */
	public MakeUnScrappedInfo(String lotProcessState, double productQuantity, List<ProductU> productUSequenc) {
		this.lotProcessState = lotProcessState;
		this.productQuantity = productQuantity;
		this.productUSequence = productUSequenc;
	}
	
	public String getLotProcessState() {
		return lotProcessState;
	}
	public void setLotProcessState(String lotProcessState) {
		this.lotProcessState = lotProcessState;
	}
	public double getProductQuantity() {
		return productQuantity;
	}
	public void setProductQuantity(double productQuantity) {
		this.productQuantity = productQuantity;
	}
	public List<ProductU> getProductUSequence() {
		return productUSequence;
	}
	public void setProductUSequence(List<ProductU> productUSequence) {
		this.productUSequence = productUSequence;
	}
}
