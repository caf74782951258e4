/*
 * Identifies one chart by three Strings: spec name, item name and chart name. The first two match
 * SPCControlSpecCapabilityKey, and SPCControlSpecChartHistoryKey repeats all three and adds a time
 * key.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlSpecChartKey extends FieldAccessor implements KeyInfo {

	//===== FIELDS
	private String SPCControlSpecName;
	private String itemName;
	private String chartName;
	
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
	public String getChartName() {
		return chartName;
	}
	public void setChartName(String chartName) {
		this.chartName = chartName;
	}
	
}
