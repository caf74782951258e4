/*
 * Pairs a product quantity with a ProductU list for a scrapped transition. The quantity is a
 * primitive double, so a no-arg instance reports 0.0 rather than null, while the list stays null
 * until it is set.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

public class MakeScrappedInfo extends UdfAccessor implements TransitionInfo {
	private double productQuantity;
	public List<ProductU> productUSequence;
	/**
	 * Takes the quantity first and the list second; the list is kept by reference, not copied.
	 */
	public MakeScrappedInfo(double productQuantity, List<ProductU> productUSequence) {
		this.productQuantity = productQuantity;
		this.productUSequence = productUSequence;
	}
	
	public MakeScrappedInfo() {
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
