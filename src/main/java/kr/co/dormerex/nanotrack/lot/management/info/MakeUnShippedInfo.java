/*
 * Holds an area name and a ProductU list for an un-shipped transition; compared with
 * MakeShippedInfo, it drops the factory name and the direct-ship flag. Both values are null after
 * the no-arg constructor; otherwise they are the references handed in.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

public class MakeUnShippedInfo extends UdfAccessor implements TransitionInfo {

	private String areaName;
	private List<ProductU> productUdfs;
	
	public MakeUnShippedInfo() { }

	public MakeUnShippedInfo(String areaName, List<ProductU> productUdfs) {
		super();
		this.areaName = areaName;
		this.productUdfs = productUdfs;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public List<ProductU> getProductUdfs() {
		return productUdfs;
	}

	public void setProductUdfs(List<ProductU> productUdfs) {
		this.productUdfs = productUdfs;
	}
	
}
