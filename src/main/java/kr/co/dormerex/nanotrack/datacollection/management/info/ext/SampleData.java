/*
 * Holds one sample's material name, material type and sample number together with a list of
 * ResultData entries, and exposes them as a TransitionInfo through plain getters and setters.
 */
package kr.co.dormerex.nanotrack.datacollection.management.info.ext;

import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class SampleData implements TransitionInfo
{
	private String sampleMaterialName = "";
	private String sampleMaterialType = "";
	private long sampleNo = 0;
	
	/**
	 * The list is created with the object, so getRds returns a non-null list unless setRds is
	 * given null; the getter hands back the held list itself, so changes made through it affect
	 * this object.
	 */
	private List<ResultData> rds = new ArrayList<ResultData>();
	
	
	//Getter&Setter
	public String getSampleMaterialName() {
		return sampleMaterialName;
	}
	public void setSampleMaterialName(String sampleMaterialName) {
		this.sampleMaterialName = sampleMaterialName;
	}
	public String getSampleMaterialType() {
		return sampleMaterialType;
	}
	public void setSampleMaterialType(String sampleMaterialType) {
		this.sampleMaterialType = sampleMaterialType;
	}
	public long getSampleNo() {
		return sampleNo;
	}
	public void setSampleNo(long sampleNo) {
		this.sampleNo = sampleNo;
	}
	public List<ResultData> getRds() {
		return rds;
	}
	public void setRds(List<ResultData> rds) {
		this.rds = rds;
	}
	
}
