/*
 * Composite key of one result row, made of a numeric data id and four names; all five parts
 * together pick out one result, and each setter stores its value unchecked.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * Key of a result: data id, sample, item, site and derived item ("-" for a measured value).
 */
public class DCDataResultKey extends FieldAccessor implements KeyInfo
{
	/**
	 * A primitive long, so an unset key reads 0 rather than null, while the four string parts
	 * default to null; the accessors are getDCDataId and setDCDataId because of the capitalised
	 * field name.
	 */
	private long DCDataId;
	private String sampleMaterialName;
	private String itemName;
	private String siteName;
	private String derivedItemName;

	public long getDCDataId()
	{
		return DCDataId;
	}

	public void setDCDataId(long DCDataId)
	{
		this.DCDataId = DCDataId;
	}

	public String getSampleMaterialName()
	{
		return sampleMaterialName;
	}

	public void setSampleMaterialName(String sampleMaterialName)
	{
		this.sampleMaterialName = sampleMaterialName;
	}

	public String getItemName()
	{
		return itemName;
	}

	public void setItemName(String itemName)
	{
		this.itemName = itemName;
	}

	public String getSiteName()
	{
		return siteName;
	}

	public void setSiteName(String siteName)
	{
		this.siteName = siteName;
	}

	public String getDerivedItemName()
	{
		return derivedItemName;
	}

	public void setDerivedItemName(String derivedItemName)
	{
		this.derivedItemName = derivedItemName;
	}
}
