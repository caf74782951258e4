/*
 * Carries one derived statistic for a group: its sample, item and site keys, the chart name, the
 * data type, the subgroup size and the computed figures. A key the derived type does not group by
 * holds '-' or sample number 0.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.dc;

public class DerivedDataResult
{
	private String sampleMaterialName;
	private int sampleNo;
	private String itemName;
	private String siteName;
	private String chartName;
	private DataType dateType;
	/**
	 * Set from the getSubGroupSize of the statistics function run over the filtered group, not
	 * from DCDataExecuter.getSubGroupSize.
	 */
	private int totalSubgroupSize;
	private double sum;
	private double squareSum;
	private double avg;
	private double range;
	private double std;
	private double min;
	private double max;

	/**
	 * Used for average-based charts with every statistic filled in. The argument order puts avg
	 * through max before sum and squareSum, unlike the field order, so callers must match it.
	 */
	public DerivedDataResult(String sampleMaterialName,
			                 int sampleNo,
			                 String itemName,
			                 String siteName,
			                 String chartName,
			                 DataType dateType,
			                 int totalSubgroupSize,
			                 double avg, double range, double std, double min, double max,
			                 double sum, double squareSum)
	{
		this.sampleMaterialName = sampleMaterialName;
		this.sampleNo = sampleNo;
		this.itemName = itemName;
		this.siteName = siteName;
		this.chartName = chartName;
		this.dateType = dateType;
		this.totalSubgroupSize = totalSubgroupSize;
		this.avg = avg;
		this.range = range;
		this.std = std;
		this.min = min;
		this.max = max;
		this.sum = sum;
		this.squareSum = squareSum;
	}

	/**
	 * Used for sum-based charts; avg, range, std, min, max and squareSum stay at 0.0.
	 */
	public DerivedDataResult(String sampleMaterialName,
            int sampleNo,
            String itemName,
            String siteName,
            String chartName,
            DataType dateType,
            int totalSubgroupSize,
            double sum)
	{
		this.sampleMaterialName = sampleMaterialName;
		this.sampleNo = sampleNo;
		this.itemName = itemName;
		this.siteName = siteName;
		this.chartName = chartName;
		this.dateType = dateType;
		this.totalSubgroupSize = totalSubgroupSize;
		this.sum = sum;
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

	public String getChartName()
	{
		return this.chartName;
	}

	public DataType getDateType()
	{
		return this.dateType;
	}

	public int getTotalSubgroupSize()
	{
		return this.totalSubgroupSize;
	}

	public double getSum()
	{
		return this.sum;
	}

	public double getAvg()
	{
		return this.avg;
	}

	public double getRange()
	{
		return this.range;
	}

	public double getStd()
	{
		return this.std;
	}

	public double getMin()
	{
		return this.min;
	}

	public double getMax()
	{
		return this.max;
	}

	public double getSquareSum()
	{
		return this.squareSum;
	}
}
