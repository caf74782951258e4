/*
 * Gathers the inputs of a merge transition: the parent lot's name, a ProductP list, a string map
 * for the parent lot and a string map for carrier deassignment. Nothing is validated or copied.
 * The constructor and setters store what they receive, and the getters return it.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;

public class MergeInfo extends UdfAccessor implements TransitionInfo {
	private String parentLotName;
	private Map<String, String> deassignCarrierUdfs;
	private Map<String, String> parentLotUdfs;
	private List<ProductP> productPSequence;
	
	public MergeInfo() {
		
	}
	
	/**
	 * Parameter order differs from field order: the list comes before the two maps, and
	 * parentLotUdfs comes before deassignCarrierUdfs. Both maps are Map<String, String>, so
	 * swapping them compiles silently.
	 */
	public MergeInfo(String parentLotName, List<ProductP> productPSequence, Map<String, String> parentLotUdfs,
			Map<String, String> deassignCarrierUdfs) {
		this.parentLotName = parentLotName;
		this.productPSequence = productPSequence;
		this.parentLotUdfs = parentLotUdfs;
		this.deassignCarrierUdfs = deassignCarrierUdfs;
	}

	public String getParentLotName() {
		return parentLotName;
	}

	public void setParentLotName(String parentLotName) {
		this.parentLotName = parentLotName;
	}

	public Map<String, String> getDeassignCarrierUdfs() {
		return deassignCarrierUdfs;
	}

	public void setDeassignCarrierUdfs(Map<String, String> deassignCarrierUdfs) {
		this.deassignCarrierUdfs = deassignCarrierUdfs;
	}

	public Map<String, String> getParentLotUdfs() {
		return parentLotUdfs;
	}

	public void setParentLotUdfs(Map<String, String> parentLotUdfs) {
		this.parentLotUdfs = parentLotUdfs;
	}

	public List<ProductP> getProductPSequence() {
		return productPSequence;
	}

	public void setProductPSequence(List<ProductP> productPSequence) {
		this.productPSequence = productPSequence;
	}
}
