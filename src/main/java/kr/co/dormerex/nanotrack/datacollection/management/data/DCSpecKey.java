/*
 * Two-string key of spec name and version. The other spec keys in this package repeat this pair
 * and add a third part.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class DCSpecKey extends FieldAccessor implements KeyInfo
{
	private String DCSpecName;
	/**
	 * Both parts start as null and are stored without checks.
	 */
	private String DCSpecVersion;
	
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
}
