/*
 * Identifies a rule group within a chart of a control-spec item by four names: spec, item, chart
 * and rule group. SPCControlSpecRuleKey has the same layout, with a rule name in the last place.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlSpecRuleGroupKey extends FieldAccessor implements KeyInfo {

	private String SPCControlSpecName;
	
	private String itemName;
	
	private String chartName;
	
	/**
	 * Fields left unset stay null; the class itself never checks that all four names are present.
	 */
	private String SPCControlRuleGroupName;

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

	public void setSPCControlRuleGroupName(String controlRuleGroupName) {
		SPCControlRuleGroupName = controlRuleGroupName;
	}
	
}
