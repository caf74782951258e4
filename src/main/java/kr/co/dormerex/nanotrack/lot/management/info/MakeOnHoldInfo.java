/*
 * Wraps one ProductU list for an on-hold transition, in the same shape as MakeNotOnHoldInfo. The
 * list is stored and returned by reference and is null until a constructor argument or setter
 * supplies it.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

public class MakeOnHoldInfo extends UdfAccessor implements TransitionInfo {
	private List<ProductU> productUdfs;
	public MakeOnHoldInfo() {
		
	}

	public MakeOnHoldInfo(List<ProductU> productUdfs) {
		this.productUdfs = productUdfs;
	}

	public List<ProductU> getProductUdfs() {
		return productUdfs;
	}

	public void setProductUdfs(List<ProductU> productUdfs) {
		this.productUdfs = productUdfs;
	}

}
