/*
 * Carries a control spec name, a DC data id and a creation time; it has the same fields as
 * CollectDataByRawDataInfo minus the item name and raw data.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.info;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class CollectDataInfo extends FieldAccessor implements TransitionInfo {
	
	private String SPCControlSpecName;
	
	private long DCDataId;

	/**
	 * Stays null unless setCreateTime is called; no default time is filled in.
	 */
	private Timestamp createTime;

	public String getSPCControlSpecName() {
		return SPCControlSpecName;
	}

	public void setSPCControlSpecName(String controlSpecName) {
		this.SPCControlSpecName = controlSpecName;
	}

	public long getDCDataId() {
		return DCDataId;
	}

	public void setDCDataId(long dataId) {
		this.DCDataId = dataId;
	}

	public Timestamp getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}
	
}
