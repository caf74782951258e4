/*
 * Carries log-in values as a mutable bean: area, machine, recipe and two maps of extra values. Its
 * fields match MakeProcessingInfo one for one, and neither class validates or defaults anything.
 */
package kr.co.dormerex.nanotrack.processgroup.management.info;

import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * The area, machine and recipe every lot or child group logs in to.
 */
public class MakeLoggedInInfo extends UdfAccessor implements TransitionInfo {
	private String areaName;
	private String machineName;
	/**
	 * Set independently of machineName; no check pairs the recipe with the machine.
	 */
	private String machineRecipeName;
	/**
	 * Stored by reference, so the getter returns the same map object that was set. It is null if
	 * never set, like subMaterialUdfs.
	 */
	private Map<String, String> materialUdfs;
	private Map<String, String> subMaterialUdfs;
	
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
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
	public Map<String, String> getMaterialUdfs() {
		return materialUdfs;
	}
	public void setMaterialUdfs(Map<String, String> materialUdfs) {
		this.materialUdfs = materialUdfs;
	}
	public Map<String, String> getSubMaterialUdfs() {
		return subMaterialUdfs;
	}
	public void setSubMaterialUdfs(Map<String, String> subMaterialUdfs) {
		this.subMaterialUdfs = subMaterialUdfs;
	}
}
