/*
 * Identifies one SPCControlDataRuleOut record by three parts: a numeric control id, a chart name
 * and a control rule name. The id is a primitive long, so an unset key reads 0 rather than null.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlDataRuleOutKey extends FieldAccessor implements KeyInfo {

	//===== FIELDS
	private long controlId;
	private String chartName;
	private String SPCControlRuleName;
	
	//===== PROPERTY
	public long getControlId() {
		return controlId;
	}
	public void setControlId(long controlId) {
		this.controlId = controlId;
	}
	public String getSPCControlRuleName() {
		return SPCControlRuleName;
	}
	public void setSPCControlRuleName(String controlRuleName) {
		SPCControlRuleName = controlRuleName;
	}
	
	public String getChartName() {
		return chartName;
	}
	public void setChartName(String chartName) {
		this.chartName = chartName;
	}
}
