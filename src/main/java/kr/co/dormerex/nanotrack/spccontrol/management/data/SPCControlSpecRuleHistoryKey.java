/*
 * Identifies one history record of a rule by spec, item, chart and rule name plus timeKey. It
 * repeats SPCControlSpecRuleKey and adds timeKey, so snapshots of one rule differ only in their
 * timeKey.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlSpecRuleHistoryKey extends FieldAccessor implements KeyInfo {

	private String SPCControlSpecName;
	
	private String itemName;
	
	private String chartName;
	
	private String SPCControlRuleName;
	
	/**
	 * Held as a String rather than a Timestamp; the class neither parses nor checks its format.
	 */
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

	public String getSPCControlRuleName() {
		return SPCControlRuleName;
	}

	public void setSPCControlRuleName(String controlRuleName) {
		SPCControlRuleName = controlRuleName;
	}

	public String getTimeKey() {
		return timeKey;
	}

	public void setTimeKey(String timeKey) {
		this.timeKey = timeKey;
	}
	
}
