/*
 * Holds three strings naming the area, machine and machine recipe for a lot's wait to log in; each
 * is null until its setter runs and is stored without checks.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Carries the area, machine and recipe a lot waits to log in to.
 */
public class MakeWaitingToLoginInfo extends UdfAccessor implements TransitionInfo {
	private String areaName;
	private String machineName;
	/**
	 * Set apart from the machine; nothing here checks that the recipe belongs to it.
	 */
	private String machineRecipeName;
	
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
}
