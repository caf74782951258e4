/*
 * Keys both result row types by one control id, a primitive long that reads 0 when never set.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlDataResultKey extends FieldAccessor implements KeyInfo {
	private long controlId;

	public long getControlId() {
		return controlId;
	}

	public void setControlId(long controlId) {
		this.controlId = controlId;
	}
	
}
