/*
 * Holds a quantity and a list of ProductU entries for a scrap transition, both set through setters
 * after the implicit no-argument constructor.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

public class MakeScrappedInfo extends UdfAccessor implements TransitionInfo {
	/**
	 * Primitive double, so it reads 0.0 until set, while the list beside it stays null.
	 */
	private double productQuantity;
	private List<ProductU> productUSequence;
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
