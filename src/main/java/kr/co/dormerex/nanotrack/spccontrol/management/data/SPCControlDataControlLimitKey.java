/*
 * Identifies one control limit data record by three strings: spec name, item name and time key.
 * Each is null until set. The class extends FieldAccessor and implements the ORM KeyInfo type.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlDataControlLimitKey extends FieldAccessor implements KeyInfo {
	private String SPCControlSpecName;
	private String itemName;
	private String timeKey;
	public String getSPCControlSpecName() {
		return SPCControlSpecName;
	}
	/**
	 * The parameter name differs from the capitalised field, so the plain assignment reaches the
	 * field without this.
	 */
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
