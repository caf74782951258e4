/*
 * Holds one history row for a spec: the key, the event time and name, and the spec's descriptive
 * and selection fields. The 17 fields after eventName have the same names and types as
 * CreateInfo's fields, leaving out its spec name and totalControlCount. A field added to one class
 * has no counterpart in the other until it is added there too. All accessors store and return
 * values exactly as given, with no checks.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * One saved state of a spec, written by the spec service on insert, update and delete; eventName
 * tells which.
 */
public class SPCControlSpecHistory extends UdfAccessor implements DataInfo<SPCControlSpecHistoryKey> {

	//===== FIELDS
	private SPCControlSpecHistoryKey key;

	/**
	 * Null until set, and kept by reference, not copied, so changing the returned object changes
	 * this row.
	 */
	private Timestamp eventTime;
	private String eventName;
	private String description;
	/**
	 * The field name starts with capitals, so its accessors are getDCSpecName and setDCSpecName
	 * rather than a lower-case form.
	 */
	private String DCSpecName;
	private String DCSpecVersion;
	/**
	 * A plain String with no allowed set of values here; like every String field in this class it
	 * is null until set.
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
	 * The two flags are Strings, not booleans, so any text or null is accepted; nothing here maps
	 * them to true or false.
	 */
	private String referenceMachineFlag;
	private String referenceMachineRecipeFlag;

	//===== PROPERTY
	@Override
	public SPCControlSpecHistoryKey getKey() {
		// Returns the held key object itself, which is null until setKey is called.
		return this.key;
	}
	@Override
	public void setKey(SPCControlSpecHistoryKey _key) {
		this.key = _key;
	}

	public Timestamp getEventTime() {
		return eventTime;
	}
	public void setEventTime(Timestamp eventTime) {
		this.eventTime = eventTime;
	}
	public String getEventName() {
		return eventName;
	}
	public void setEventName(String eventName) {
		this.eventName = eventName;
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
	/**
	 * The parameter has the same name as the field. The this. prefix makes the assignment reach
	 * the field; without it the parameter would be assigned to itself and the field would stay
	 * null.
	 */
	public void setDCSpecName(String DCSpecName) {
		this.DCSpecName = DCSpecName;
	}
	public String getDCSpecVersion() {
		return DCSpecVersion;
	}
	public void setDCSpecVersion(String DCSpecVersion) {
		this.DCSpecVersion = DCSpecVersion;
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
