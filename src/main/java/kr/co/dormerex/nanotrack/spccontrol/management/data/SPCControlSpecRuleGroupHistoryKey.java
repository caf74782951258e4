/*
 * Identifies one history record of a rule group by spec, item, chart and rule group name plus
 * timeKey. It is SPCControlSpecRuleGroupKey with timeKey added, so snapshots of one group differ
 * only in their timeKey.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlSpecRuleGroupHistoryKey extends FieldAccessor implements KeyInfo {

	private String SPCControlSpecName;
	
	private String itemName;
	
	private String chartName;
	
	private String SPCControlRuleGroupName;
	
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

	public String getSPCControlRuleGroupName() {
		return SPCControlRuleGroupName;
	}

	/**
	 * As with the other setters for the SPC-prefixed fields, the parameter drops the prefix, so
	 * the field is assigned without this.
	 */
	public void setSPCControlRuleGroupName(String controlRuleGroupName) {
		SPCControlRuleGroupName = controlRuleGroupName;
	}
	
	public String getTimeKey() {
		return timeKey;
	}

	public void setTimeKey(String timeKey) {
		this.timeKey = timeKey;
	}
	
}
