package kr.co.dormerex.nanotrack.product.management.info.ext;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A product of a lot transition and its position in the carrier.
 */
public class ProductP extends UdfAccessor {
	private String productName;
	private long position;
	
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public long getPosition() {
		return position;
	}
	public void setPosition(long position) {
		this.position = position;
	}
}
