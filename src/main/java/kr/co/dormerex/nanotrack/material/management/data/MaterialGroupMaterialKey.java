/*
 * Names a member of a material group by the pair of group name and material name. Both are plain
 * Strings, stored unchanged.
 */
package kr.co.dormerex.nanotrack.material.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * A member of a material group.
 */
public class MaterialGroupMaterialKey extends FieldAccessor implements KeyInfo
{
	private String materialGroupName;
	/**
	 * There is no time part, so a given group and material pair names one member rather than one
	 * event of it.
	 */
	private String materialName;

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
}
