/*
 * Key of spec name, spec version and item name strings; DCSpecItem uses it as its key type.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class DCSpecItemKey extends FieldAccessor implements KeyInfo
{
	private String DCSpecName;
	private String DCSpecVersion;
	/**
	 * Stored unchecked, so a null or empty name is accepted.
	 */
	private String itemName;
	
	public String getDCSpecName()
	{
		return DCSpecName;
	}
	
	public void setDCSpecName(String dCSpecName)
	{
		DCSpecName = dCSpecName;
	}
	
	public String getDCSpecVersion()
	{
		return DCSpecVersion;
	}
	
	public void setDCSpecVersion(String dCSpecVersion)
	{
		DCSpecVersion = dCSpecVersion;
	}
	
	public String getItemName()
	{
		return itemName;
	}
	
	public void setItemName(String itemName)
	{
		this.itemName = itemName;
	}
}
