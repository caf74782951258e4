/*
 * Holds the data for sending a lot into rework: area, flow and operation names with their
 * versions, a node stack, a rework node id and one ProductRU entry per product. Each getter and
 * setter returns or stores the value as is, with no checks or copies, so strings not yet set read
 * as null.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductRU;

/**
 * Carries the area and the rework flow position a lot enters, with each product's rework flag and UDFs.
 */
public class MakeInReworkInfo extends UdfAccessor implements TransitionInfo {
	private String areaName;
	private String processFlowName;
	private String processFlowVersion;
	private String processOperationName;
	private String processOperationVersion;
	private String nodeStack;
	/**
	 * Set independently of nodeStack; nothing in this class checks that the two agree.
	 */
	private String reworkNodeId;
	/**
	 * Starts as an empty ArrayList, so entries can be added through getProductRUdfs() without
	 * calling the setter first; setProductRUdfs can still put null here.
	 */
	private List<ProductRU> productRUdfs = new ArrayList<ProductRU>();
	
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getProcessFlowName() {
		return processFlowName;
	}
	public void setProcessFlowName(String processFlowName) {
		this.processFlowName = processFlowName;
	}
	public String getProcessFlowVersion() {
		return processFlowVersion;
	}
	public void setProcessFlowVersion(String processFlowVersion) {
		this.processFlowVersion = processFlowVersion;
	}
	public String getProcessOperationName() {
		return processOperationName;
	}
	public void setProcessOperationName(String processOperationName) {
		this.processOperationName = processOperationName;
	}
	public String getProcessOperationVersion() {
		return processOperationVersion;
	}
	public void setProcessOperationVersion(String processOperationVersion) {
		this.processOperationVersion = processOperationVersion;
	}
	public String getNodeStack() {
		return nodeStack;
	}
	public void setNodeStack(String nodeStack) {
		this.nodeStack = nodeStack;
	}
	public String getReworkNodeId() {
		return reworkNodeId;
	}
	public void setReworkNodeId(String reworkNodeId) {
		this.reworkNodeId = reworkNodeId;
	}
	public List<ProductRU> getProductRUdfs() {
		return productRUdfs;
	}
	public void setProductRUdfs(List<ProductRU> productRUdfs) {
		this.productRUdfs = productRUdfs;
	}
}
