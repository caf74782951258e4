/*
 * Holds the input for creating a lot and is the base that CreateAndAssignAllProductsInfo extends,
 * so every field here also reaches that subclass and its own subclass. Each member is a bare
 * getter or setter with no check, trimming or derived value. Strings and dueDate start null,
 * doubles start at 0.0 and priority starts at 0.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Carries a new lot's name, spec, request, types, unit and product quantities, grade, due date,
 * priority, factory and the flow position it is created at.
 */
public class CreateInfo extends UdfAccessor implements TransitionInfo {
	/**
	 * Null until setLotName runs. Nothing here generates a name.
	 */
	private String lotName;
	private String productionType;
	private String productSpecName;
	private String productSpecVersion;
	private String productSpec2Name;
	private String productSpec2Version;
	/**
	 * processGroupName is a plain String, stored unchanged.
	 */
	private String processGroupName;
	private String productRequestName;
	private String productType;
	private String subProductType;
	/**
	 * Unit quantities default to 0.0. For example, an instance built with only
	 * setProductQuantity(25) still reports 0.0 for both unit quantities.
	 */
	private double subProductUnitQuantity1;
	private double subProductUnitQuantity2;
	/**
	 * productQuantity is a double, so a value such as 12.5 is accepted as given. No sign or range
	 * check is made.
	 */
	private double productQuantity;
	private String lotGrade;
	private Timestamp dueDate;
	/**
	 * priority is a primitive long, so an instance never given one carries 0.
	 */
	private long priority;
	private String factoryName;
	/**
	 * The flow name, flow version, operation name and operation version are set one by one.
	 * Nothing here ties the operation to the flow.
	 */
	private String processFlowName;
	private String processFlowVersion;
	private String processOperationName;
	private String processOperationVersion;
	/**
	 * nodeStack is one String. Any structure inside it is not parsed or checked here.
	 */
	private String nodeStack;
	
	public String getLotName() {
		return lotName;
	}
	/**
	 * Stores the name as given. Null and blank values are accepted.
	 */
	public void setLotName(String lotName) {
		this.lotName = lotName;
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
	public String getProcessGroupName() {
		return processGroupName;
	}
	public void setProcessGroupName(String processGroupName) {
		this.processGroupName = processGroupName;
	}
	public String getProductRequestName() {
		return productRequestName;
	}
	public void setProductRequestName(String productRequestName) {
		this.productRequestName = productRequestName;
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
	public double getProductQuantity() {
		return productQuantity;
	}
	public void setProductQuantity(double productQuantity) {
		this.productQuantity = productQuantity;
	}
	public String getLotGrade() {
		return lotGrade;
	}
	public void setLotGrade(String lotGrade) {
		this.lotGrade = lotGrade;
	}
	public Timestamp getDueDate() {
		return dueDate;
	}
	/**
	 * Keeps the caller's Timestamp reference. getDueDate returns that same object, not a copy.
	 */
	public void setDueDate(Timestamp dueDate) {
		this.dueDate = dueDate;
	}
	public long getPriority() {
		return priority;
	}
	/**
	 * Any long is accepted, including negative values.
	 */
	public void setPriority(long priority) {
		this.priority = priority;
	}
	public String getFactoryName() {
		return factoryName;
	}
	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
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
