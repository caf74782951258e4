/*
 * One numeric result tagged with its sample material name, sample number, item name, site name and
 * DataType. Every field is set by a constructor, and only the result can change afterwards,
 * through setResult.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support;

public class DataResult {
	private String		sampleMaterialName;
	private int			sampleNo;
	private	String		itemName;
	private	String		siteName;
	private	DataType	dataType;
	private	double		result;
	
	/**
	 * Leaves the fields at Java defaults: null references and zero numbers.
	 */
	public DataResult() {
	}
	
	public DataResult(String sampleMaterialName, int sampleNo, String itemName, String siteName, DataType dataType, double result) {
		this.sampleMaterialName = sampleMaterialName;
		this.sampleNo			= sampleNo;
		this.itemName			= itemName;
		this.siteName			= siteName;
		this.dataType 			= dataType;
		this.result				= result;
	}
	
	/**
	 * Copies every field from the given result. ConvDataResult relies on this, so that calling
	 * setResult on the copy leaves the source unchanged.
	 */
	public DataResult(DataResult dataResult) {
		this.sampleMaterialName = dataResult.getSampleMaterialName();
		this.sampleNo 			= dataResult.getSampleNo();
		this.itemName			= dataResult.getItemName();
		this.siteName 			= dataResult.getSiteName();
		this.dataType 			= dataResult.getDataType();
		this.result   			= dataResult.getResult();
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

	public DataType getDataType() {
		return dataType;
	}

	public double getResult() {
		return result;
	}

	/**
	 * This is the only mutator, so the grouping keys that EqualDataResult compares stay fixed once
	 * the object is built.
	 */
	public void setResult(double result) {
		this.result = result;
	}
}
