/*
 * Carries the target values for changing a lot's spec and its flow position. Each member is a
 * plain getter or setter with no check. Doubles start at 0.0 and priority at 0, so a unit quantity
 * that is never set reads 0.0 and not -1. Strings and dueDate start null, and productUdfs holds
 * per-product UDF values as ProductU items.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.sql.Timestamp;
import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

/**
 * Carries a lot's new spec, request, unit quantities (-1 keeps them), due date, priority, factory,
 * area, states (empty keeps them) and flow position, with per-product UDFs.
 */
public class ChangeSpecInfo extends UdfAccessor implements TransitionInfo {
	private String productionType;
	private String productSpecName;
	private String productSpecVersion;
	private String productSpec2Name;
	private String productSpec2Version;
	private String productRequestName;
	/**
	 * Unit quantities read 0.0 when never set. For example, an instance given only
	 * setSubProductUnitQuantity1(-1) reports -1 for the first quantity and 0.0 for the second.
	 */
	private double subProductUnitQuantity1;
	private double subProductUnitQuantity2;
	private Timestamp dueDate;
	/**
	 * priority is a primitive long with no unset state: an instance never given a priority carries
	 * 0.
	 */
	private long priority;
	private String factoryName;
	private String areaName;
	/**
	 * The three state strings are null until set. Each is set on its own, with no check against
	 * the others.
	 */
	private String lotState;
	private String lotProcessState;
	private String lotHoldState;
	/**
	 * The flow name, flow version, operation name, operation version and nodeStack are set
	 * separately. Nothing here makes sure the operation belongs to the flow.
	 */
	private String processFlowName;
	private String processFlowVersion;
	private String processOperationName;
	private String processOperationVersion;
	private String nodeStack;
	/**
	 * Null until setProductUdfs runs, unlike the product lists in the create infos, so a reader
	 * must allow for null.
	 */
	private List<ProductU> productUdfs;
	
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
	public String getProductRequestName() {
		return productRequestName;
	}
	public void setProductRequestName(String productRequestName) {
		this.productRequestName = productRequestName;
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
	/**
	 * Keeps the caller's Timestamp reference rather than a copy.
	 */
	public void setDueDate(Timestamp dueDate) {
		this.dueDate = dueDate;
	}
	public long getPriority() {
		return priority;
	}
	public void setPriority(long priority) {
		this.priority = priority;
	}
	public String getFactoryName() {
		return factoryName;
	}
	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getLotState() {
		return lotState;
	}
	public void setLotState(String lotState) {
		this.lotState = lotState;
	}
	public String getLotProcessState() {
		return lotProcessState;
	}
	public void setLotProcessState(String lotProcessState) {
		this.lotProcessState = lotProcessState;
	}
	public String getLotHoldState() {
		return lotHoldState;
	}
	public void setLotHoldState(String lotHoldState) {
		this.lotHoldState = lotHoldState;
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
	/**
	 * Returns the stored list itself, so adding to it or removing from it changes this info's
	 * contents.
	 */
	public List<ProductU> getProductUdfs() {
		return productUdfs;
	}
	/**
	 * Replaces the list reference. A null argument makes getProductUdfs return null.
	 */
	public void setProductUdfs(List<ProductU> productUdfs) {
		this.productUdfs = productUdfs;
	}
}
