/*
 * Holds the target E10 state and a validation flag that MakeE10StatePolicy reads to set a port's
 * E10 state.
 */
package kr.co.dormerex.nanotrack.port.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class MakeE10StateInfo extends UdfAccessor implements TransitionInfo {
	private String E10State;
	
	/**
	 * A value of "N", case ignored, makes the policy skip the E10 state-machine check.
	 */
	private String validateEventFlag;

	public String getE10State() {
	    return E10State;
	}

	public void setE10State(String state) {
	    E10State = state;
	}

	public String getValidateEventFlag() {
		return validateEventFlag;
	}

	public void setValidateEventFlag(String validateEventFlag) {
		this.validateEventFlag = validateEventFlag;
	}
}
