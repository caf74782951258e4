/*
 * Holds a product quantity and a ProductNPGS list for recreating products. The quantity is a
 * primitive double, 0.0 on a no-arg instance. The list is null until the two-argument constructor
 * or its setter stores one by reference.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductNPGS;

public class RecreateProductsInfo extends UdfAccessor implements TransitionInfo {
	private double productQuantity;
	private List<ProductNPGS> productNPGSSequence;
	
	public RecreateProductsInfo() {
	}

	/**
	 * Nothing ties the quantity to the list's size; each value is stored independently.
	 */
	public RecreateProductsInfo(double productQuantity, List<ProductNPGS> productNPGSSequence) {
		this.productQuantity = productQuantity;
		this.productNPGSSequence = productNPGSSequence;
	}

	public double getProductQuantity() {
		return productQuantity;
	}

	public void setProductQuantity(double productQuantity) {
		this.productQuantity = productQuantity;
	}

	public List<ProductNPGS> getProductNPGSSequence() {
		return productNPGSSequence;
	}

	public void setProductNPGSSequence(List<ProductNPGS> productNPGSSequence) {
		this.productNPGSSequence = productNPGSSequence;
	}
}
