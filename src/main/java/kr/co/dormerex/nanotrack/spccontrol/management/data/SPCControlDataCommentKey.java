/*
 * Identifies one comment record by a numeric control id plus chart name and time key strings, as
 * an ORM KeyInfo built on FieldAccessor.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlDataCommentKey extends FieldAccessor implements KeyInfo {
	/**
	 * This is a primitive long, so an id that was never set reads as 0 rather than null.
	 */
	private long controlId;
	private String chartName;
	private String timeKey;
	
	public long getControlId() {
		return controlId;
	}
	public void setControlId(long controlId) {
		this.controlId = controlId;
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
