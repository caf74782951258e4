package kr.co.dormerex.nanotrack.datacollection.management.info.ext;

import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * One measured value of a sample: its item, its site (empty for none) and the value as text.
 */
public class ResultData implements TransitionInfo
{
	private String itemName = "";
	private String siteName = "";
	private String result = "";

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

	public String getResult()
	{
		return result;
	}

	public void setResult(String result)
	{
		this.result = result;
	}
}
