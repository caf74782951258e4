/*
 * Carries the requested transfer state and a validation flag into MakeTransferStatePolicy, which
 * reads both through these getters.
 */
package kr.co.dormerex.nanotrack.port.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class MakeTransferStateInfo extends UdfAccessor implements TransitionInfo {
	private String transferState;
	
	/**
	 * "N", case ignored, makes the policy write the transfer state directly instead of checking
	 * the transfer state machine.
	 */
	private String validateEventFlag;

	public String getTransferState() {
	    return transferState;
	}

	public void setTransferState(String transferState) {
	    this.transferState = transferState;
	}

	public String getValidateEventFlag() {
		return validateEventFlag;
	}

	public void setValidateEventFlag(String validateEventFlag) {
		this.validateEventFlag = validateEventFlag;
	}
}
