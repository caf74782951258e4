/*
 * Adds a timeKey string to the spec name and version pair, so one pair can appear under many
 * distinct time keys. All three parts are stored unchecked.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class DCSpecHistoryKey extends FieldAccessor implements KeyInfo
{
	private String DCSpecName;
	private String DCSpecVersion;
	/**
	 * Plain String, so its format and sort order depend on whoever builds it; nothing here parses
	 * it.
	 */
	private String timeKey;
	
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
	
	public String getTimeKey()
	{
		return timeKey;
	}
	
	public void setTimeKey(String timeKey)
	{
		this.timeKey = timeKey;
	}
}
