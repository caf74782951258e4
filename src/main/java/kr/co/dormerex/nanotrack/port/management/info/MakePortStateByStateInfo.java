/*
 * Holds the target port state name and a validation flag for MakePortStateByStatePolicy, which
 * derives resource and E10 state from them.
 */
package kr.co.dormerex.nanotrack.port.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class MakePortStateByStateInfo extends UdfAccessor implements TransitionInfo {
	private String portStateName;

	/**
	 * "N", in any case, selects the lookup that ignores the port's current state and clears its
	 * port event name.
	 */
	private String validateEventFlag;

	public String getPortStateName() {
	    return portStateName;
	}

	public void setPortStateName(String portStateName) {
	    this.portStateName = portStateName;
	}

	public String getValidateEventFlag() {
		return validateEventFlag;
	}

	public void setValidateEventFlag(String validateEventFlag) {
		this.validateEventFlag = validateEventFlag;
	}
}
