/*
 * Holds the values for separating a lot's products into sub-products: the product and sub-product
 * types, a product quantity and one ProductNSubProductPGQS entry per product. All four fields are
 * stored and returned as given, with no checks.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductNSubProductPGQS;

/**
 * Carries the types and product quantity of a separate, with the sub-products each product is
 * separated into.
 */
public class SeparateInfo extends UdfAccessor implements TransitionInfo {
	private String productType;
	private String subProductType;
	/**
	 * A primitive double, 0.0 until set; nothing here checks it against the list's size or the
	 * sub-products it holds.
	 */
	private double productQuantity;
	/**
	 * Null until set and shared with the caller, so changes to the passed list show up here.
	 */
	private List<ProductNSubProductPGQS> productNSubProductPGQSSequence;
	
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public String getSubProductType() {
		return subProductType;
	}
	public void setSubProductType(String subProductType) {
		this.subProductType = subProductType;
	}
	public double getProductQuantity() {
		return productQuantity;
	}
	public void setProductQuantity(double productQuantity) {
		this.productQuantity = productQuantity;
	}
	public List<ProductNSubProductPGQS> getProductNSubProductPGQSSequence() {
		return productNSubProductPGQSSequence;
	}
	public void setProductNSubProductPGQSSequence(List<ProductNSubProductPGQS> productNSubProductPGQSSequence) {
		this.productNSubProductPGQSSequence = productNSubProductPGQSSequence;
	}
}
