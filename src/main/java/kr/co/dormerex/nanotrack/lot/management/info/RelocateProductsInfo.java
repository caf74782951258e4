/*
 * Pairs a product quantity with a ProductP list for relocating products, in the same
 * double-plus-list shape as RecreateProductsInfo but with ProductP entries. A no-arg instance has
 * a quantity of 0.0 and a null list.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;

public class RelocateProductsInfo extends UdfAccessor implements TransitionInfo{
	public double productQuantity;
	private List<ProductP> productPSequence;
	
	public RelocateProductsInfo() {
		
	}

	/**
	 * Both values are stored as given; the list is shared with the caller rather than copied.
	 */
	public RelocateProductsInfo(double productQuantity, List<ProductP> productPSequence) {
		this.productQuantity = productQuantity;
		this.productPSequence = productPSequence;
	}

	public double getProductQuantity() {
		return productQuantity;
	}

	public void setProductQuantity(double productQuantity) {
		this.productQuantity = productQuantity;
	}

	public List<ProductP> getProductPSequence() {
		return productPSequence;
	}

	public void setProductPSequence(List<ProductP> productPSequence) {
		this.productPSequence = productPSequence;
	}
}
