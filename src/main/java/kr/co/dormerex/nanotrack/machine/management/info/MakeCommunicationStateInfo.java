/*
 * Holds the communication state to move a machine to, plus the flag that decides whether
 * MakeCommunicationStatePolicy checks that move against the communication state machine.
 */
package kr.co.dormerex.nanotrack.machine.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class MakeCommunicationStateInfo extends UdfAccessor implements TransitionInfo
{
	private String communicationState;
	/**
	 * Only "N", in either case, skips the state machine check; null or any other value makes the
	 * policy validate.
	 */
	private String validateEventFlag;
	
	public String getCommunicationState() {
		return communicationState;
	}
	
	public void setCommunicationState(String communicationState) {
		this.communicationState = communicationState;
	}

	public String getValidateEventFlag() {
		return validateEventFlag;
	}

	public void setValidateEventFlag(String validateEventFlag) {
		this.validateEventFlag = validateEventFlag;
	}

}
