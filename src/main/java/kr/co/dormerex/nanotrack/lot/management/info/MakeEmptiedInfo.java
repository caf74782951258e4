/*
 * Holds two inputs for an emptied transition, a list of ProductU entries and a string-to-string
 * map named deassignCarrierUdfs, on top of what UdfAccessor itself carries. The no-arg constructor
 * leaves both null. The two-argument constructor and the setters store the references they are
 * given.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

public class MakeEmptiedInfo extends UdfAccessor implements TransitionInfo {
	private List<ProductU> productUdfs;
	private Map<String, String> deassignCarrierUdfs;
	public MakeEmptiedInfo() {
		
	}

	/**
	 * Keeps the caller's list and map themselves, not copies, so later changes to either show
	 * through the getters.
	 */
	public MakeEmptiedInfo(List<ProductU> productUdfs, Map<String, String> deassignCarrierUdfs) {
		this.productUdfs = productUdfs;
		this.deassignCarrierUdfs = deassignCarrierUdfs;
	}

	public List<ProductU> getProductUdfs() {
		return productUdfs;
	}

	public void setProductUdfs(List<ProductU> productUdfs) {
		this.productUdfs = productUdfs;
	}

	public Map<String, String> getDeassignCarrierUdfs() {
		return deassignCarrierUdfs;
	}

	public void setDeassignCarrierUdfs(Map<String, String> deassignCarrierUdfs) {
		this.deassignCarrierUdfs = deassignCarrierUdfs;
	}

}
