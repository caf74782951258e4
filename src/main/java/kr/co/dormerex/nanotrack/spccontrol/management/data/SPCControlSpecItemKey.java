/*
 * Identifies a single item within a control spec by the pair of spec name and item name. It is
 * SPCControlSpecKey with itemName added, and the item history key adds timeKey on top.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlSpecItemKey extends FieldAccessor implements KeyInfo {

	private String   SPCControlSpecName;
	
	private String 	 itemName;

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
