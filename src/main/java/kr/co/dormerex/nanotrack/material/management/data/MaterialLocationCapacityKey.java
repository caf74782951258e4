/*
 * Names one capacity entry by three parts: location name, material type and detail material type.
 * One location can therefore have separate entries, each with its own capacity, for each type and
 * detail-type pair.
 */
package kr.co.dormerex.nanotrack.material.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * A kind of material that a material location holds.
 */
public class MaterialLocationCapacityKey extends FieldAccessor implements KeyInfo
{
	private String materialLocationName;
	private String materialType;
	/**
	 * Part of the key, so two entries that share location and type but differ only here are
	 * distinct. No check ties it to materialType.
	 */
	private String detailMaterialType;

	public String getMaterialLocationName()
	{
		return materialLocationName;
	}

	public void setMaterialLocationName(String materialLocationName)
	{
		this.materialLocationName = materialLocationName;
	}

	public String getMaterialType()
	{
		return materialType;
	}

	public void setMaterialType(String materialType)
	{
		this.materialType = materialType;
	}

	public String getDetailMaterialType()
	{
		return detailMaterialType;
	}

	public void setDetailMaterialType(String detailMaterialType)
	{
		this.detailMaterialType = detailMaterialType;
	}
}
