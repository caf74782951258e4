/*
 * Defines one derived item: its name and DataType, a DerivedType grouping, a DerivedOperator,
 * sample-number, item-name and site-name selections, and two conversion steps, each an operator
 * with a constant. The constructor fixes the scalar settings and creates new selection objects,
 * which setters can later replace.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support;

public class DerivedItemDef {
	private String			derivedItemName;
	private DataType		dataType;
	private DerivedType		derivedType;
	private DerivedOperator	derivedOperator;
	private SampleNos		sampleNos;
	private ItemNames		itemNames;
	private SiteNames		siteNames;
	/**
	 * Each operator is paired with the constant that follows it, the same two arguments the
	 * ConvDataResult constructor takes.
	 */
	private ConvOperator	convOperator1;
	private double			convConstant1;
	private ConvOperator	convOperator2;
	private double			convConstant2;

	public DerivedItemDef(String derivedItemName, DataType dataType, DerivedType derivedType, DerivedOperator derivedOperator,
			ConvOperator convOperator1, double convConstant1, ConvOperator convOperator2, double convConstant2) {
		this.derivedItemName	= derivedItemName;
		this.dataType			= dataType;
		this.derivedType		= derivedType;
		this.derivedOperator	= derivedOperator;
		this.convOperator1		= convOperator1;
		this.convConstant1		= convConstant1;
		this.convOperator2		= convOperator2;
		this.convConstant2		= convConstant2;
		
		// Creating these here means the getters return objects even before any setter runs, unless
		// a setter is later passed null.
		this.sampleNos 			= new SampleNos();
		this.itemNames			= new ItemNames();
		this.siteNames			= new SiteNames();
	}

	public String getDerivedItemName() {
		return derivedItemName;
	}
	
	public DataType getDataType() {
		return dataType;
	}

	public DerivedType getDerivedType() {
		return derivedType;
	}

	public DerivedOperator getDerivedOperator() {
		return derivedOperator;
	}

	/**
	 * Returns the held object itself, so a caller can fill it in place instead of calling
	 * setSampleNos.
	 */
	public SampleNos getSampleNos() {
		return sampleNos;
	}

	public ItemNames getItemNames() {
		return itemNames;
	}

	public SiteNames getSiteNames() {
		return siteNames;
	}

	public ConvOperator getConvOperator1() {
		return convOperator1;
	}

	public double getConvConstant1() {
		return convConstant1;
	}

	public ConvOperator getConvOperator2() {
		return convOperator2;
	}

	public double getConvConstant2() {
		return convConstant2;
	}
	
	/**
	 * Replaces the whole selection object and does not merge it with the existing one.
	 */
	public void setSampleNos(SampleNos sampleNos) {
		this.sampleNos = sampleNos;
	}

	public void setItemNames(ItemNames itemNames) {
		this.itemNames = itemNames;
	}

	public void setSiteNames(SiteNames siteNames) {
		this.siteNames = siteNames;
	}
}
