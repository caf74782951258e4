/*
 * Key made of a numeric DCDataId plus a sample material name string; DCDataSample uses it as its
 * key type.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class DCDataSampleKey extends FieldAccessor implements KeyInfo
{
	private long   DCDataId;
	/**
	 * May hold null or an empty string because the setter makes no check.
	 */
	private String sampleMaterialName;
	
	public long getDCDataId()
	{
		return DCDataId;
	}
	
	public void setDCDataId(long dCDataId)
	{
		DCDataId = dCDataId;
	}
	
	public String getSampleMaterialName()
	{
		return sampleMaterialName;
	}
	
	public void setSampleMaterialName(String sampleMaterialName)
	{
		this.sampleMaterialName = sampleMaterialName;
	}
}
