/*
 * Holds one collected measurement, keyed by sample material, sample number, item and site, with
 * its data type and numeric result.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.dc;

public class DataResult
{
	private String sampleMaterialName;
	private int sampleNo;
	private String itemName;
	private String siteName;
	private DataType dataType;
	/**
	 * Only the result has a setter, so conversions change the value while the grouping keys stay
	 * fixed.
	 */
	private double result;

	/**
	 * Leaves the names and data type null, so EqualDataResult's name comparisons would throw on
	 * such an entry.
	 */
	public DataResult()
	{
	}

	public DataResult(String sampleMaterialName, int sampleNo, String itemName, String siteName, DataType dataType, double result)
	{
		this.sampleMaterialName = sampleMaterialName;
		this.sampleNo = sampleNo;
		this.itemName = itemName;
		this.siteName = siteName;
		this.dataType = dataType;
		this.result = result;
	}

	/**
	 * ConvDataResult uses this copy constructor so that converting a value never alters the entry
	 * it was read from.
	 */
	public DataResult(DataResult dataResult)
	{
		this.sampleMaterialName = dataResult.getSampleMaterialName();
		this.sampleNo = dataResult.getSampleNo();
		this.itemName = dataResult.getItemName();
		this.siteName = dataResult.getSiteName();
		this.dataType = dataResult.getDataType();
		this.result = dataResult.getResult();
	}

	public String getSampleMaterialName()
	{
		return this.sampleMaterialName;
	}

	public int getSampleNo()
	{
		return this.sampleNo;
	}

	public String getItemName()
	{
		return this.itemName;
	}

	public String getSiteName()
	{
		return this.siteName;
	}

	public DataType getDataType()
	{
		return this.dataType;
	}

	public double getResult()
	{
		return this.result;
	}

	public void setResult(double result)
	{
		this.result = result;
	}
}
