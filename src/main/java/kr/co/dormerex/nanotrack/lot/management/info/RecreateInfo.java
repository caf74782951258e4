/*
 * Holds the values for recreating a lot as a new one: its name, production type, two specs,
 * product and sub-product types, two sub-product unit quantities, due date, priority and the flow
 * position it starts at, plus per-product UDFs and a UDF map for the new lot.
 * RecreateAndCreateAllProductsInfo extends this class with a product request name and a
 * ProductNPGS list, so every field here is inherited there. Setters store arguments without checks
 * or copies.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

/**
 * Carries the name, spec, types, unit quantities, due date, priority, area and flow position of the
 * lot a lot is recreated as, with per-product UDFs and the new lot's UDFs.
 */
public class RecreateInfo extends UdfAccessor implements TransitionInfo {
	/**
	 * Names the lot to be created; nothing in this class checks that it is set, non-empty or not
	 * already in use.
	 */
	private String newLotName;
	private String productionType;
	private String productSpecName;
	private String productSpecVersion;
	/**
	 * The second spec pair is independent of the first; setting only its name leaves the version
	 * at its earlier value, or null.
	 */
	private String productSpec2Name;
	private String productSpec2Version;
	private String productType;
	private String subProductType;
	/**
	 * Both unit quantities are primitive doubles, so they read 0.0 until set and an unset value
	 * cannot be told from an explicit zero.
	 */
	private double subProductUnitQuantity1;
	private double subProductUnitQuantity2;
	/**
	 * Timestamp is mutable and stored by reference, so later changes to the caller's object show
	 * up here; priority below is a primitive long that reads 0 until set.
	 */
	private Timestamp dueDate;
	private long priority;
	/**
	 * The area and the five flow position strings are set one by one; a caller that sets only some
	 * leaves the others null, and nothing here makes flow and operation agree.
	 */
	private String areaName;
	private String processFlowName;
	private String processFlowVersion;
	private String processOperationName;
	private String processOperationVersion;
	private String nodeStack;
	/**
	 * Null until setProductUdfs is called; the getter hands back the same list, not a copy.
	 */
	private List<ProductU> productUdfs;
	/**
	 * Kept apart from productUdfs and null until set; the map passed in is shared with the caller.
	 */
	private Map<String, String> newLotUdfs;
	
	public String getNewLotName() {
		return newLotName;
	}
	public void setNewLotName(String newLotName) {
		this.newLotName = newLotName;
	}
	public String getProductionType() {
		return productionType;
	}
	public void setProductionType(String productionType) {
		this.productionType = productionType;
	}
	public String getProductSpecName() {
		return productSpecName;
	}
	public void setProductSpecName(String productSpecName) {
		this.productSpecName = productSpecName;
	}
	public String getProductSpecVersion() {
		return productSpecVersion;
	}
	public void setProductSpecVersion(String productSpecVersion) {
		this.productSpecVersion = productSpecVersion;
	}
	public String getProductSpec2Name() {
		return productSpec2Name;
	}
	public void setProductSpec2Name(String productSpec2Name) {
		this.productSpec2Name = productSpec2Name;
	}
	public String getProductSpec2Version() {
		return productSpec2Version;
	}
	public void setProductSpec2Version(String productSpec2Version) {
		this.productSpec2Version = productSpec2Version;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public String getSubProductType() {
		return subProductType;
	}
	public void setSubProductType(String subProductType) {
		this.subProductType = subProductType;
	}
	public double getSubProductUnitQuantity1() {
		return subProductUnitQuantity1;
	}
	public void setSubProductUnitQuantity1(double subProductUnitQuantity1) {
		this.subProductUnitQuantity1 = subProductUnitQuantity1;
	}
	public double getSubProductUnitQuantity2() {
		return subProductUnitQuantity2;
	}
	public void setSubProductUnitQuantity2(double subProductUnitQuantity2) {
		this.subProductUnitQuantity2 = subProductUnitQuantity2;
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
	public List<ProductU> getProductUdfs() {
		return productUdfs;
	}
	public void setProductUdfs(List<ProductU> productUdfs) {
		this.productUdfs = productUdfs;
	}
	public Map<String, String> getNewLotUdfs() {
		return newLotUdfs;
	}
	public void setNewLotUdfs(Map<String, String> newLotUdfs) {
		this.newLotUdfs = newLotUdfs;
	}
}
