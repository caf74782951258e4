/*
 * Identifies one history entry of a spec chart. It repeats the spec name, item name and chart name
 * of SPCControlSpecChartKey and adds a timeKey. timeKey is held as a String, not a time type, and
 * is stored without parsing.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlSpecChartHistoryKey extends FieldAccessor implements KeyInfo {
	//===== FIELD
	private String SPCControlSpecName;
	private String itemName;
	private String chartName;
	private String timeKey;
	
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
	public String getChartName() {
		return chartName;
	}
	public void setChartName(String chartName) {
		this.chartName = chartName;
	}
	public String getTimeKey() {
		return timeKey;
	}
	public void setTimeKey(String timeKey) {
		this.timeKey = timeKey;
	}

}
