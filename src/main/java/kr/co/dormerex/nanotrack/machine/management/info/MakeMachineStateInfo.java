/*
 * Names the machine event that MakeMachineStatePolicy combines with the old machine state to look
 * up the next state in the state model.
 */
package kr.co.dormerex.nanotrack.machine.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class MakeMachineStateInfo extends UdfAccessor implements TransitionInfo
{
	private String machineEventName;

	public String getMachineEventName() {
		return machineEventName;
	}

	public void setMachineEventName(String machineEventName) {
		this.machineEventName = machineEventName;
	}

}
