/*
 * Holds a list of ProductU entries for a transition, filled by the two-argument constructor or by
 * the setter.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

public class SetEventInfo extends UdfAccessor implements TransitionInfo {
	/**
	 * Null until set; the reference is kept as passed, so the caller's list and this one are the
	 * same object.
	 */
	private List<ProductU> productUdfs;
	
	public SetEventInfo(){}
	
	public SetEventInfo(double productQuantity, List<ProductU> productUdfs){
		this.productUdfs = productUdfs;
	}
	
	public List<ProductU> getProductUdfs() {
		return productUdfs;
	}

	public void setProductUdfs(List<ProductU> productUdfs) {
		this.productUdfs = productUdfs;
	}
}
