/*
 * Carries the requested access mode and a validation flag into MakeAccessModePolicy, which reads
 * both through these getters.
 */
package kr.co.dormerex.nanotrack.port.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class MakeAccessModeInfo extends UdfAccessor implements TransitionInfo {
	private String accessMode;
	
	/**
	 * When this is "N" in any case, the policy writes the access mode as given without consulting
	 * the state machine.
	 */
	private String validateEventFlag;

	public String getAccessMode() {
	    return accessMode;
	}

	public void setAccessMode(String accessMode) {
	    this.accessMode = accessMode;
	}

	public String getValidateEventFlag() {
		return validateEventFlag;
	}

	public void setValidateEventFlag(String validateEventFlag) {
		this.validateEventFlag = validateEventFlag;
	}
}
