/*
 * Pairs a product name with a rework flag beside UdfAccessor. Both are strings that are null until
 * set and are stored without checks.
 */
package kr.co.dormerex.nanotrack.product.management.info.ext;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A product of a lot transition and its rework flag.
 */
public class ProductRU extends UdfAccessor {
	private String productName;
	private String reworkFlag;
	
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getReworkFlag() {
		return reworkFlag;
	}
	public void setReworkFlag(String reworkFlag) {
		this.reworkFlag = reworkFlag;
	}
}
