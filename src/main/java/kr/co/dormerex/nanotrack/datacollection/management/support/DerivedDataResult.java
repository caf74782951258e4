/*
 * An immutable record of one derived value. It names the sample, item and site it belongs to, the
 * derived item's name, a DataType and the numeric result. Every field is set once in the
 * constructor and afterwards is only read.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support;

public class DerivedDataResult {
	private String		sampleMaterialName;
	private int			sampleNo;
	private String		itemName;
	private String		siteName;
	private String		derivedItemName;
	/**
	 * The field is named dateType and is read through getDateType, unlike DataResult's
	 * getDataType.
	 */
	private	DataType	dateType;
	private	double		result;
	
	public DerivedDataResult(String sampleMaterialName, int sampleNo, String itemName, String siteName, String derivedItemName, DataType dateType, double result) {
		this.sampleMaterialName = sampleMaterialName;
		this.sampleNo			= sampleNo;
		this.itemName			= itemName;
		this.siteName			= siteName;
		this.derivedItemName	= derivedItemName;
		this.dateType 			= dateType;
		this.result				= result;
	}

	public String getSampleMaterialName() {
		return sampleMaterialName;
	}

	public int getSampleNo() {
		return sampleNo;
	}

	public String getItemName() {
		return itemName;
	}

	public String getSiteName() {
		return siteName;
	}

	public String getDerivedItemName() {
		return derivedItemName;
	}
	
	public DataType getDateType() {
		return dateType;
	}

	public double getResult() {
		return result;
	}
}
