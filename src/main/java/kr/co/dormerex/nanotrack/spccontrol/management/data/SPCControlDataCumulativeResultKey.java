/*
 * Holds a single numeric control id as an ORM KeyInfo; because it is a primitive long, an id that
 * was never set reads 0.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlDataCumulativeResultKey extends FieldAccessor implements KeyInfo {
	private long controlId;

	public long getControlId() {
		return controlId;
	}

	public void setControlId(long controlId) {
		this.controlId = controlId;
	}
	
}
