/*
 * Holds the port event name that MakePortStatePolicy looks up against the port's current state to
 * find the next state.
 */
package kr.co.dormerex.nanotrack.port.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class MakePortStateInfo extends UdfAccessor implements TransitionInfo {
	private String portEventName;
	
	public String getPortEventName() {
	    return portEventName;
	}

	public void setPortEventName(String portEventName) {
	    this.portEventName = portEventName;
	}
}
