/*
 * Holds the name, version and machine values a lookup compares against, plus controlGroupType. A
 * caller can fill a fresh object through the setters, or clone an existing one with the copy
 * constructor and change the copy without touching the source. Unlike CreateInfo and
 * SPCControlSpecHistory, it has no description and no reference flags.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * The values of one DC data that specs are matched against; controlGroupType says which of them a
 * spec must match.
 */
public class FindByControlGroupInfo extends FieldAccessor implements TransitionInfo {

	private String DCSpecName;
	private String DCSpecVersion;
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
	 * controlGroupType is copied with the other fields, so a copy keeps the same type unless it is
	 * set again.
	 */
	private String controlGroupType;

	/**
	 * Declaring the copy constructor removes Java's implicit no-argument constructor, so this one
	 * is needed explicitly; without it, new FindByControlGroupInfo() would not compile.
	 */
	public FindByControlGroupInfo() {
	}

	/**
	 * Copies all fourteen fields one by one. Strings are immutable, so the copy shares no
	 * changeable state with info, and setters on either object leave the other alone. A null info
	 * throws NullPointerException at the first field read. A field added to the class must also be
	 * copied here, or every copy gets null for it.
	 */
	public FindByControlGroupInfo(FindByControlGroupInfo info) {
		this.DCSpecName = info.DCSpecName;
		this.DCSpecVersion = info.DCSpecVersion;
		this.factoryName = info.factoryName;
		this.productSpecName = info.productSpecName;
		this.productSpecVersion = info.productSpecVersion;
		this.processFlowName = info.processFlowName;
		this.processFlowVersion = info.processFlowVersion;
		this.processOperationName = info.processOperationName;
		this.processOperationVersion = info.processOperationVersion;
		this.machineName = info.machineName;
		this.machineRecipeName = info.machineRecipeName;
		this.referencePOName = info.referencePOName;
		this.referencePOVersion = info.referencePOVersion;
		this.controlGroupType = info.controlGroupType;
	}

	public String getDCSpecName() {
		return DCSpecName;
	}
	public void setDCSpecName(String DCSpecName) {
		// The parameter has the field's name, so the this. prefix is what sends the value to the
		// field.
		this.DCSpecName = DCSpecName;
	}
	public String getDCSpecVersion() {
		return DCSpecVersion;
	}
	public void setDCSpecVersion(String DCSpecVersion) {
		this.DCSpecVersion = DCSpecVersion;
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
	public String getControlGroupType() {
		return controlGroupType;
	}
	public void setControlGroupType(String controlGroupType) {
		this.controlGroupType = controlGroupType;
	}
}
