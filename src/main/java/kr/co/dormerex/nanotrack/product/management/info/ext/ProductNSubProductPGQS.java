/*
 * Holds, as a mutable bean, one product name and the ordered ProductPGQS list it separates into,
 * the same list type that SeparateInfo carries. The list starts null and is kept by reference.
 */
package kr.co.dormerex.nanotrack.product.management.info.ext;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A product of a lot transition and the sub-products it is separated into.
 */
public class ProductNSubProductPGQS extends UdfAccessor {
	private String productName;
	private List<ProductPGQS> subProductPGQSSequence;
	
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public List<ProductPGQS> getSubProductPGQSSequence() {
		return subProductPGQSSequence;
	}
	public void setSubProductPGQSSequence(List<ProductPGQS> subProductPGQSSequence) {
		this.subProductPGQSSequence = subProductPGQSSequence;
	}
}
