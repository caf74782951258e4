/*
 * Gathers the input for creating a machine spec and its machine as a mutable bean implementing
 * TransitionInfo. It carries the machine name and the same descriptive, placement and process
 * fields as MachineSpecHistory, plus a map of string values for the machine. Each accessor only
 * reads or writes one field; defaults, validation and any copying into spec or machine records are
 * not done here.
 */
package kr.co.dormerex.nanotrack.machinespec.management.info;

import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Input for creating a machine spec and its machine. The spec's user-defined fields come through
 * UdfAccessor, the machine's through machineUdfs.
 */
public class CreateInfo extends UdfAccessor implements TransitionInfo {
	/**
	 * Plain string, not a MachineKey or MachineSpecKey; null until set.
	 */
	private String machineName;
	private String machineType;
	private String detailMachineType;
	private String description;
	private String factoryName;
	private String areaName;
	private String superMachineName;
	/**
	 * superMachineName and machineGroupName are free strings; nothing here checks that the named
	 * records exist.
	 */
	private String machineGroupName;
	private String vendor;
	private String model;
	private String serialNo;
	private String processUnit;
	/**
	 * Primitive longs: any process value not set reads 0, which cannot be told apart from an
	 * explicit 0.
	 */
	private long processCapacity;
	private long processGroupSizeMin;
	/**
	 * No check keeps processGroupSizeMin at or below processGroupSizeMax; both are stored as
	 * given.
	 */
	private long processGroupSizeMax;
	private String defaultRecipeNameSpaceName;
	private String machineStateModelName;
	/**
	 * Because it is separate from the UdfAccessor fields, a key may appear in both with different
	 * values; it stays null until setMachineUdfs is called.
	 */
	private Map<String, String> machineUdfs;
	
	public String getMachineName() {
		return machineName;
	}
	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}
	public String getMachineType() {
		return machineType;
	}
	public void setMachineType(String machineType) {
		this.machineType = machineType;
	}
	public String getDetailMachineType() {
		return detailMachineType;
	}
	public void setDetailMachineType(String detailMachineType) {
		this.detailMachineType = detailMachineType;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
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
	public String getSuperMachineName() {
		return superMachineName;
	}
	public void setSuperMachineName(String superMachineName) {
		this.superMachineName = superMachineName;
	}
	public String getMachineGroupName() {
		return machineGroupName;
	}
	public void setMachineGroupName(String machineGroupName) {
		this.machineGroupName = machineGroupName;
	}
	public String getVendor() {
		return vendor;
	}
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public String getProcessUnit() {
		return processUnit;
	}
	public void setProcessUnit(String processUnit) {
		this.processUnit = processUnit;
	}
	public long getProcessCapacity() {
		return processCapacity;
	}
	public void setProcessCapacity(long processCapacity) {
		this.processCapacity = processCapacity;
	}
	public long getProcessGroupSizeMin() {
		return processGroupSizeMin;
	}
	public void setProcessGroupSizeMin(long processGroupSizeMin) {
		this.processGroupSizeMin = processGroupSizeMin;
	}
	public long getProcessGroupSizeMax() {
		return processGroupSizeMax;
	}
	public void setProcessGroupSizeMax(long processGroupSizeMax) {
		this.processGroupSizeMax = processGroupSizeMax;
	}
	public String getDefaultRecipeNameSpaceName() {
		return defaultRecipeNameSpaceName;
	}
	public void setDefaultRecipeNameSpaceName(String defaultRecipeNameSpaceName) {
		this.defaultRecipeNameSpaceName = defaultRecipeNameSpaceName;
	}
	public String getMachineStateModelName() {
		return machineStateModelName;
	}
	public void setMachineStateModelName(String machineStateModelName) {
		this.machineStateModelName = machineStateModelName;
	}
	/**
	 * Returns the stored map itself, so a caller's changes to it show through here.
	 */
	public Map<String, String> getMachineUdfs() {
		return machineUdfs;
	}
	/**
	 * Keeps the caller's map reference rather than a copy, so later changes by the caller are seen
	 * by this object.
	 */
	public void setMachineUdfs(Map<String, String> machineUdfs) {
		this.machineUdfs = machineUdfs;
	}
}
