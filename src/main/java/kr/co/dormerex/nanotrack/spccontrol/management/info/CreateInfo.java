/*
 * Carries the input for creating one control spec. It holds the spec's name, a description, a DC
 * spec name and version, a total control count, a control group type, and the factory, product,
 * flow, operation, machine and reference values. Each field has a getter and setter that keep the
 * value as given, with no validation and no defaults beyond Java's. Apart from the spec name and
 * totalControlCount, its fields have the same names and types as SPCControlSpecHistory's.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * What the spec service needs to create a control spec.
 */
public class CreateInfo extends UdfAccessor implements TransitionInfo {

	/**
	 * The capitalised field name matches getSPCControlSpecName and setSPCControlSpecName. The
	 * setter's parameter shadows the field, so the this. prefix is needed for the value to reach
	 * it.
	 */
	private String SPCControlSpecName;
	private String description;
	private String DCSpecName;
	private String DCSpecVersion;
	/**
	 * A long that reads 0 when never set, so zero and absent look the same to anyone reading it.
	 */
	private long totalControlCount;
	/**
	 * Every String field here is null until set; nothing in this class checks for missing values,
	 * so a caller must fill the ones it needs.
	 */
	private String controlGroupType;
	private String factoryName;
	private String productSpecName;
	private String productSpecVersion;
	private String processFlowName;
	private String processFlowVersion;
	private String processOperationName;
	private String processOperationVersion;
	private String machineName;
	private String machineRecipeName;
	private String referencePOName;
	private String referencePOVersion;
	/**
	 * The flags are text, not booleans, so any string or null is accepted.
	 */
	private String referenceMachineFlag;
	private String referenceMachineRecipeFlag;

	public String getSPCControlSpecName() {
		return SPCControlSpecName;
	}
	public void setSPCControlSpecName(String SPCControlSpecName) {
		this.SPCControlSpecName = SPCControlSpecName;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDCSpecName() {
		return DCSpecName;
	}
	public void setDCSpecName(String DCSpecName) {
		// As with the spec name, the parameter has the field's name, so dropping this. would leave
		// the field unchanged.
		this.DCSpecName = DCSpecName;
	}
	public String getDCSpecVersion() {
		return DCSpecVersion;
	}
	public void setDCSpecVersion(String DCSpecVersion) {
		this.DCSpecVersion = DCSpecVersion;
	}
	public long getTotalControlCount() {
		return totalControlCount;
	}
	/**
	 * Any long is accepted, including zero and negative values.
	 */
	public void setTotalControlCount(long totalControlCount) {
		this.totalControlCount = totalControlCount;
	}
	public String getControlGroupType() {
		return controlGroupType;
	}
	public void setControlGroupType(String controlGroupType) {
		this.controlGroupType = controlGroupType;
	}
	public String getFactoryName() {
		return factoryName;
	}
	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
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
	public String getMachineName() {
		return machineName;
	}
	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}
	public String getMachineRecipeName() {
		return machineRecipeName;
	}
	public void setMachineRecipeName(String machineRecipeName) {
		this.machineRecipeName = machineRecipeName;
	}
	public String getReferencePOName() {
		return referencePOName;
	}
	public void setReferencePOName(String referencePOName) {
		this.referencePOName = referencePOName;
	}
	public String getReferencePOVersion() {
		return referencePOVersion;
	}
	public void setReferencePOVersion(String referencePOVersion) {
		this.referencePOVersion = referencePOVersion;
	}
	public String getReferenceMachineFlag() {
		return referenceMachineFlag;
	}
	public void setReferenceMachineFlag(String referenceMachineFlag) {
		this.referenceMachineFlag = referenceMachineFlag;
	}
	public String getReferenceMachineRecipeFlag() {
		return referenceMachineRecipeFlag;
	}
	public void setReferenceMachineRecipeFlag(String referenceMachineRecipeFlag) {
		this.referenceMachineRecipeFlag = referenceMachineRecipeFlag;
	}
}
