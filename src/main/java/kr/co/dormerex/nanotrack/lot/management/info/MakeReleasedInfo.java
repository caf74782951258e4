/*
 * Holds the values for releasing a lot: the area and flow position it starts at, the carrier to
 * assign with that assignment's own UDF map, a due date, a priority, a product quantity and one
 * ProductPGS entry per product. Setters store each argument as given, so objects passed in are
 * shared with the caller, not copied.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGS;

/**
 * Carries the area, flow position, carrier, due date, priority and products of a lot's release.
 */
public class MakeReleasedInfo extends UdfAccessor implements TransitionInfo {
	private String areaName;
	private String processFlowName;
	private String processFlowVersion;
	private String processOperationName;
	private String processOperationVersion;
	private String nodeStack;
	private String carrierName;
	/**
	 * java.sql.Timestamp is mutable and is kept by reference, so later changes to the caller's
	 * object also change this value.
	 */
	private Timestamp dueDate;
	/**
	 * A primitive long, so it reads 0 until set and an unset priority cannot be told from an
	 * explicit 0.
	 */
	private long priority;
	/**
	 * Likewise a primitive double starting at 0.0; nothing here checks it against the size of
	 * productPGSSequence.
	 */
	private double productQuantity;
	/**
	 * A map separate from the per-product list, null until setAssignCarrierUdfs is called.
	 */
	private Map<String, String> assignCarrierUdfs;
	/**
	 * Null until set, so readers must handle a missing list.
	 */
	private List<ProductPGS> productPGSSequence;
	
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
	public String getCarrierName() {
		return carrierName;
	}
	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}
	public Timestamp getDueDate() {
		return dueDate;
	}
	public void setDueDate(Timestamp dueDate) {
		this.dueDate = dueDate;
	}
	public long getPriority() {
		return priority;
	}
	public void setPriority(long priority) {
		this.priority = priority;
	}
	public double getProductQuantity() {
		return productQuantity;
	}
	public void setProductQuantity(double productQuantity) {
		this.productQuantity = productQuantity;
	}
	public Map<String, String> getAssignCarrierUdfs() {
		return assignCarrierUdfs;
	}
	public void setAssignCarrierUdfs(Map<String, String> assignCarrierUdfs) {
		this.assignCarrierUdfs = assignCarrierUdfs;
	}
	public List<ProductPGS> getProductPGSSequence() {
		return productPGSSequence;
	}
	public void setProductPGSSequence(List<ProductPGS> productPGSSequence) {
		this.productPGSSequence = productPGSSequence;
	}
}
