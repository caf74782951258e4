/*
 * Holds one transport group name for a transition; with only the implicit no-argument constructor,
 * the value arrives solely through the setter and is null before.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class AssignTransportGroupInfo extends UdfAccessor implements
		TransitionInfo {
	private String transportGroupName;

	public String getTransportGroupName() {
		return transportGroupName;
	}

	public void setTransportGroupName(String transportGroupName) {
		this.transportGroupName = transportGroupName;
	}
}
