/*
 * Identifies one history entry of a spec by spec name and a timeKey string. Unlike
 * SPCControlSpecChartHistoryKey, it carries no item or chart name.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlSpecHistoryKey extends FieldAccessor implements KeyInfo {
	//===== FIELD
	private String SPCControlSpecName;
	private String timeKey;
	
	public String getSPCControlSpecName() {
		return SPCControlSpecName;
	}
	public void setSPCControlSpecName(String controlSpecName) {
		SPCControlSpecName = controlSpecName;
	}
	public String getTimeKey() {
		return timeKey;
	}
	public void setTimeKey(String timeKey) {
		this.timeKey = timeKey;
	}

}
