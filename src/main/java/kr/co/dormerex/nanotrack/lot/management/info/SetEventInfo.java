/*
 * Pairs a product quantity with a ProductU list for a set-event transition.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

public class SetEventInfo extends UdfAccessor implements TransitionInfo {
	private double productQuantity;
	/**
	 * Starts as an empty ArrayList, so a no-arg instance yields an empty list and a quantity of
	 * 0.0. The two-argument constructor and the setter replace the list, and can replace it with
	 * null.
	 */
	private List<ProductU> productUSequence = new ArrayList<ProductU>();
	
	public SetEventInfo() {
		
	}
	/**
	 * Keeps the caller's list itself, so edits made through either reference are seen through
	 * both.
	 */
	public SetEventInfo(double productQuantity, List<ProductU> productUSequence) {
		this.productQuantity = productQuantity;
		this.productUSequence = productUSequence;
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
