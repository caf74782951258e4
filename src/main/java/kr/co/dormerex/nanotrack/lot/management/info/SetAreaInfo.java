/*
 * Holds an area name and a ProductU list for a set-area transition; both are null after the no-arg
 * constructor.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

public class SetAreaInfo extends UdfAccessor implements TransitionInfo {
	private String areaName;
	private List<ProductU> productUSequence;

	public SetAreaInfo() { }

	/**
	 * The list argument, named productUdfs here, is stored in productUSequence and read back by
	 * getProductUSequence. The reference is kept, not copied.
	 */
	public SetAreaInfo(String areaName, List<ProductU> productUdfs) {
		super();
		this.areaName = areaName;
		this.productUSequence = productUdfs;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public List<ProductU> getProductUSequence() {
		return productUSequence;
	}

	public void setProductUSequence(List<ProductU> productUSequence) {
		this.productUSequence = productUSequence;
	}
	
}
