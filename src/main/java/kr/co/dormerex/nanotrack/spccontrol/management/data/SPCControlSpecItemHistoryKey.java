/*
 * Identifies one item history record by spec name, item name and timeKey. It repeats the two
 * fields of SPCControlSpecItemKey and adds timeKey, so history records for the same item differ
 * only in their timeKey.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlSpecItemHistoryKey extends FieldAccessor implements KeyInfo {

	private String   SPCControlSpecName;
	
	private String 	 itemName;
	
	private String	 timeKey;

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

	public String getTimeKey() {
		return timeKey;
	}

	public void setTimeKey(String timeKey) {
		this.timeKey = timeKey;
	}
	
}
