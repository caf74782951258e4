/*
 * Holds the target E10 state and a validation flag that MakeE10StatePolicy reads after casting its
 * transition argument to this type.
 */
package kr.co.dormerex.nanotrack.machine.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class MakeE10StateInfo extends UdfAccessor implements TransitionInfo
{
	private String e10State;
	/**
	 * "N" in either case stores the E10 state unchecked; null or any other value sends it through
	 * the E10 state machine.
	 */
	private String validateEventFlag;

	public String getE10State() {
		return e10State;
	}
	
	public void setE10State(String e10State) {
		this.e10State = e10State;
	}

	public String getValidateEventFlag() {
		return validateEventFlag;
	}

	public void setValidateEventFlag(String validateEventFlag) {
		this.validateEventFlag = validateEventFlag;
	}

}
