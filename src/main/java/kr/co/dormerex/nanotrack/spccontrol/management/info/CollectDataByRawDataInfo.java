/*
 * Bundles a control spec name, an item name, a DC data id, a creation time and a nested
 * RawDataInfo holding the measured values into one input object.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.info;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ext.RawDataInfo;

public class CollectDataByRawDataInfo extends FieldAccessor implements TransitionInfo {
	
	private String SPCControlSpecName;
	
	private String itemName;

	/**
	 * Defaults to 0 when never set, because it is a primitive long.
	 */
	private long DCDataId;

	private Timestamp createTime;
	
	/**
	 * Null until set; the setter stores the given object itself, so later changes to that
	 * RawDataInfo show through getRawDataInfo.
	 */
	private RawDataInfo rawDataInfo;

	public String getSPCControlSpecName() {
		return SPCControlSpecName;
	}

	public void setSPCControlSpecName(String controlSpecName) {
		this.SPCControlSpecName = controlSpecName;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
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

	public RawDataInfo getRawDataInfo() {
		return rawDataInfo;
	}

	public void setRawDataInfo(RawDataInfo rawDataInfo) {
		this.rawDataInfo = rawDataInfo;
	}
	
}
