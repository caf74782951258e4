/*
 * Key for group history rows, made of the group name plus a timeKey string. Neither field is
 * checked in any way.
 */
package kr.co.dormerex.nanotrack.material.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class MaterialGroupHistoryKey extends FieldAccessor implements KeyInfo {

	private String	materialGroupName;
	/**
	 * The second key part, which tells apart history rows of the same group.
	 */
	private String	timeKey;

	public String getMaterialGroupName() {
		return materialGroupName;
	}

	public void setMaterialGroupName(String materialGroupName) {
		this.materialGroupName = materialGroupName;
	}

	public String getTimeKey() {
		return timeKey;
	}

	public void setTimeKey(String timeKey) {
		this.timeKey = timeKey;
	}

}
