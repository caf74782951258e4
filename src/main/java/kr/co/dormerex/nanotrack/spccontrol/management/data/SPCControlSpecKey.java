/*
 * Identifies a control spec by its name alone; this is the field that the item, rule and rule
 * group keys all begin with.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlSpecKey extends FieldAccessor implements KeyInfo {

	private String   SPCControlSpecName;

	public String getSPCControlSpecName() {
		return SPCControlSpecName;
	}

	public void setSPCControlSpecName(String controlSpecName) {
		SPCControlSpecName = controlSpecName;
	}
	
}
