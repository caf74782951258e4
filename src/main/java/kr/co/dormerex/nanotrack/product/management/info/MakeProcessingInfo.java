/*
 * Holds, as a mutable bean, the area, machine and machine recipe of a make-processing transition,
 * plus a list of ConsumedMaterial entries. The three strings start null and are stored unchecked.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ConsumedMaterial;

/**
 * Carries the area, machine, recipe and consumed materials (none unless set) for a make-processing
 * transition.
 */
public class MakeProcessingInfo extends UdfAccessor implements TransitionInfo {
	private String areaName;
	private String machineName;
	private String machineRecipeName;
	/**
	 * Starts as an empty ArrayList so a reader can iterate without a null check. setCms replaces
	 * the reference with whatever is passed, null included, and getCms returns the live list, so
	 * adding to it changes this object.
	 */
	private List<ConsumedMaterial> cms = new ArrayList<ConsumedMaterial>();
	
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
	public List<ConsumedMaterial> getCms() {
		return cms;
	}
	public void setCms(List<ConsumedMaterial> cms) {
		this.cms = cms;
	}
}
