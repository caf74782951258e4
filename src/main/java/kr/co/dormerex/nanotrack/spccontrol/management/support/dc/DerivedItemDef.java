/*
 * Parsed form of a control spec item's derived expression: data type, grouping type, chart type,
 * the sample, item and site filters, and two conversion steps applied in order.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.dc;

public class DerivedItemDef
{
	private DataType dataType;
	private DerivedType derivedType;
	private String chartType;

	/**
	 * A sample number of Integer.MAX_VALUE is what ifToImpl stores for a '*' wildcard; an empty
	 * list means the sample field was blank.
	 */
	private SampleNos sampleNos;
	private ItemNames itemNames;
	private SiteNames siteNames;

	/**
	 * Conversion 1 is applied before conversion 2; CVO_None with constant 0.0 is the default for
	 * an absent step.
	 */
	private ConvOperator convOperator1;
	private double convConstant1;

	private ConvOperator convOperator2;
	private double convConstant2;

	public DerivedItemDef(DataType dataType,
			              DerivedType derivedType,
			              String chartType,
			              ConvOperator convOperator1,
			              double convConstant1,
			              ConvOperator convOperator2,
			              double convConstant2)
	{
		this.dataType = dataType;
		this.derivedType = derivedType;
		this.chartType = chartType;
		this.convOperator1 = convOperator1;
		this.convConstant1 = convConstant1;
		this.convOperator2 = convOperator2;
		this.convConstant2 = convConstant2;

		// Starts all three filters empty, so the getters return a list even when the expression
		// has no filter fields. ifToImpl later replaces the item and site lists through the
		// setters.
		this.sampleNos = new SampleNos();
		this.itemNames = new ItemNames();
		this.siteNames = new SiteNames();
	}

	public DataType getDataType()
	{
		return this.dataType;
	}

	public DerivedType getDerivedType()
	{
		return this.derivedType;
	}

	public String getChartType()
	{
		return this.chartType;
	}

	public SampleNos getSampleNos()
	{
		return this.sampleNos;
	}

	public ItemNames getItemNames()
	{
		return this.itemNames;
	}

	public SiteNames getSiteNames()
	{
		return this.siteNames;
	}

	public ConvOperator getConvOperator1()
	{
		return this.convOperator1;
	}

	public double getConvConstant1()
	{
		return this.convConstant1;
	}

	public ConvOperator getConvOperator2()
	{
		return this.convOperator2;
	}

	public double getConvConstant2()
	{
		return this.convConstant2;
	}

	public void setSampleNos(SampleNos sampleNos)
	{
		this.sampleNos = sampleNos;
	}

	public void setItemNames(ItemNames itemNames)
	{
		this.itemNames = itemNames;
	}

	public void setSiteNames(SiteNames siteNames)
	{
		this.siteNames = siteNames;
	}
}
