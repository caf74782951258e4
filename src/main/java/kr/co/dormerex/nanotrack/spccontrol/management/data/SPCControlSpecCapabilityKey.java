/*
 * Identifies a capability record by spec name plus item name, both Strings. The spec name setter
 * takes a differently named parameter, so it writes the capitalized field directly.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlSpecCapabilityKey extends FieldAccessor implements KeyInfo {

	//===== FIELDS
	private String SPCControlSpecName;
	private String itemName;

	//===== PROPERTY
	public String getSPCControlSpecName() {
		return SPCControlSpecName;
	}
	public void setSPCControlSpecName(String controlSpecName) {
		SPCControlSpecName = controlSpecName;
	}


	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
}
