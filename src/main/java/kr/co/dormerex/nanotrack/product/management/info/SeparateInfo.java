/*
 * Holds, as a mutable bean, the product type, the sub-product type and an ordered list of
 * ProductPGQS entries for a separate transition. The list starts null, not empty, and is stored
 * and returned by reference. A caller must therefore set it before iterating, and any change to
 * the returned list shows in this object.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGQS;

/**
 * Carries the sub-products a product is separated into, and their product and sub-product types.
 */
public class SeparateInfo extends UdfAccessor implements TransitionInfo {
	private String productType;
	private String subProductType;
	private List<ProductPGQS> subProductPGQSSequence;
	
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
	public List<ProductPGQS> getSubProductPGQSSequence() {
		return subProductPGQSSequence;
	}
	public void setSubProductPGQSSequence(List<ProductPGQS> subProductPGQSSequence) {
		this.subProductPGQSSequence = subProductPGQSSequence;
	}
}
