/*
 * Three-string key of spec name, spec version and derived item name. It repeats the name and
 * version pair of DCSpecKey and adds one more part.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class DCSpecDerivedItemKey extends FieldAccessor implements KeyInfo
{
	private String DCSpecName;
	/**
	 * Version is a String, not a number, so if it is sorted as text "10" comes before "9".
	 */
	private String DCSpecVersion;
	private String derivedItemName;
	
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
	
	public String getDerivedItemName()
	{
		return derivedItemName;
	}
	
	public void setDerivedItemName(String derivedItemName)
	{
		this.derivedItemName = derivedItemName;
	}
}
