/*
 * Holds every value a change-spec call may need: production type, two spec name and version pairs,
 * request, lot, carrier and position, unit quantities, due date and priority, factory and area,
 * three states, a grade flag and a flow position. Callers fill only what they mean to change
 * through the setters and pass the object on as a TransitionInfo. Each getter returns its field as
 * stored and each setter assigns without any check, so validation, if any, is left to the code
 * that reads the object.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Carries the new spec, request, lot, carrier, quantities, states and flow position for a change-spec
 * transition. A position of -1 and unit quantities of -1 keep the product's own; empty states keep its
 * states.
 */
public class ChangeSpecInfo extends UdfAccessor implements TransitionInfo {
	private String productionType;
	/**
	 * Spec name and version are separate Strings, and nothing here ties a name to its version, so
	 * setting one does not touch the other.
	 */
	private String productSpecName;
	private String productSpecVersion;
	/**
	 * A second spec pair held apart from the first; both pairs are plain Strings.
	 */
	private String productSpec2Name;
	private String productSpec2Version;
	private String productRequestName;
	private String lotName;
	private String carrierName;
	/**
	 * An unset position reads 0, not -1, so a caller wanting the -1 meaning has to set it
	 * explicitly.
	 */
	private long position;
	/**
	 * Unset unit quantities read 0.0, not -1.0, by the same default rule as position.
	 */
	private double subProductUnitQuantity1;
	private double subProductUnitQuantity2;
	/**
	 * java.sql.Timestamp is mutable and setDueDate stores the reference, so a change to the
	 * caller's object after the call shows here too.
	 */
	private Timestamp dueDate;
	/**
	 * Priority has no range check, and an unset value reads 0.
	 */
	private long priority;
	private String factoryName;
	private String areaName;
	/**
	 * The three states are free Strings; unset ones are null, which is not the same as an empty
	 * String.
	 */
	private String productState;
	private String productProcessState;
	private String productHoldState;
	/**
	 * No value of the grade flag is checked here.
	 */
	private String gradeFlag;
	/**
	 * Flow and operation each come as a name and version pair, like the spec fields.
	 */
	private String processFlowName;
	private String processFlowVersion;
	private String processOperationName;
	private String processOperationVersion;
	/**
	 * The node stack is held as one String, with no parsing or format check in this class.
	 */
	private String nodeStack;
	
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
	public String getLotName() {
		return lotName;
	}
	public void setLotName(String lotName) {
		this.lotName = lotName;
	}
	public String getCarrierName() {
		return carrierName;
	}
	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}
	public long getPosition() {
		return position;
	}
	public void setPosition(long position) {
		this.position = position;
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
	public String getProductState() {
		return productState;
	}
	public void setProductState(String productState) {
		this.productState = productState;
	}
	public String getProductProcessState() {
		return productProcessState;
	}
	public void setProductProcessState(String productProcessState) {
		this.productProcessState = productProcessState;
	}
	public String getProductHoldState() {
		return productHoldState;
	}
	public void setProductHoldState(String productHoldState) {
		this.productHoldState = productHoldState;
	}
	public String getGradeFlag() {
		return gradeFlag;
	}
	public void setGradeFlag(String gradeFlag) {
		this.gradeFlag = gradeFlag;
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
}
