/*
 * Names one history row of a group member by three parts: group name, material name and time key.
 * The accessors store and return the Strings unchanged, nulls included.
 */
package kr.co.dormerex.nanotrack.material.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * One event of a material group member.
 */
public class MaterialGroupMaterialHistoryKey extends FieldAccessor implements KeyInfo
{
	private String materialGroupName;
	private String materialName;
	/**
	 * Kept as a String rather than a Timestamp. Its format is not checked here.
	 */
	private String timeKey;

	public String getMaterialGroupName()
	{
		return materialGroupName;
	}

	public void setMaterialGroupName(String materialGroupName)
	{
		this.materialGroupName = materialGroupName;
	}

	public String getMaterialName()
	{
		return materialName;
	}

	public void setMaterialName(String materialName)
	{
		this.materialName = materialName;
	}

	public String getTimeKey()
	{
		return timeKey;
	}

	public void setTimeKey(String timeKey)
	{
		this.timeKey = timeKey;
	}
}
