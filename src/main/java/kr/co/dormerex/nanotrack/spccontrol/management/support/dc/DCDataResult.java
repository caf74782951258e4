package kr.co.dormerex.nanotrack.spccontrol.management.support.dc;

/**
 * One raw DCDATARESULT row as read for SPC collection, with its data type and result still as
 * text; DCDataExecuter turns it into a DataResult.
 */
public class DCDataResult
{
	private String sampleMaterialName;
	private int sampleNo;
	private String itemName;
	private String siteName;
	private String dataType;
	private String result;

	public String getSampleMaterialName()
	{
		return sampleMaterialName;
	}

	public void setSampleMaterialName(String sampleMaterialName)
	{
		this.sampleMaterialName = sampleMaterialName;
	}

	public int getSampleNo()
	{
		return sampleNo;
	}

	public void setSampleNo(int sampleNo)
	{
		this.sampleNo = sampleNo;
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

	public String getDataType()
	{
		return dataType;
	}

	public void setDataType(String dataType)
	{
		this.dataType = dataType;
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
