/*
 * Input for MakeMachineStateByStatePolicy: the machine state name to move to and a flag that picks
 * which state model lookup supplies the resource, E10 and event values.
 */
package kr.co.dormerex.nanotrack.machine.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class MakeMachineStateByStateInfo extends UdfAccessor implements TransitionInfo
{
	private String machineStateName;
	/**
	 * "N", ignoring case, picks the lookup keyed by target state alone, which returns no event
	 * name; any other value also uses the current state.
	 */
	private String validateEventFlag;
	
	public String getMachineStateName() {
		return machineStateName;
	}

	public void setMachineStateName(String machineStateName) {
		this.machineStateName = machineStateName;
	}

	public String getValidateEventFlag() {
		return validateEventFlag;
	}

	public void setValidateEventFlag(String validateEventFlag) {
		this.validateEventFlag = validateEventFlag;
	}

}
