/*
 * Identifies a rule within a chart of a control-spec item by spec, item, chart and rule names.
 * SPCControlSpecRuleHistoryKey extends this same set with timeKey for rule history records.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlSpecRuleKey extends FieldAccessor implements KeyInfo {

	private String SPCControlSpecName;
	
	private String itemName;
	
	private String chartName;
	
	/**
	 * Like the other SPC-prefixed fields here, it is set through a setter whose parameter drops
	 * the prefix, so the assignment omits this.
	 */
	private String SPCControlRuleName;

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
	
}
