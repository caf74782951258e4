/*
 * Carries the input for creating a spec version: name, optional version, description, requesting
 * user, and the material type, sample material type and sample count meant for the new spec. It
 * only holds values; choosing the version and copying the values happen in the code that consumes
 * it.
 */
package kr.co.dormerex.nanotrack.datacollection.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Create input of a spec. An empty version takes the next after the latest; the other values are
 * copied onto the spec.
 */
public class CreateInfo extends UdfAccessor implements TransitionInfo
{
	private String DCSpecName;
	/**
	 * This class never fills the version itself; an empty or null value is passed on exactly as
	 * set.
	 */
	private String DCSpecVersion;
	private String description;
	private String user;
	private String materialType;
	private String sampleMaterialType;
	/**
	 * A primitive long, so an unset count reads 0.
	 */
	private long sampleCount;

	public String getDCSpecName()
	{
		return DCSpecName;
	}

	public void setDCSpecName(String DCSpecName)
	{
		this.DCSpecName = DCSpecName;
	}

	public String getDCSpecVersion()
	{
		return DCSpecVersion;
	}

	public void setDCSpecVersion(String DCSpecVersion)
	{
		this.DCSpecVersion = DCSpecVersion;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getUser()
	{
		return user;
	}

	public void setUser(String user)
	{
		this.user = user;
	}

	public String getMaterialType()
	{
		return materialType;
	}

	public void setMaterialType(String materialType)
	{
		this.materialType = materialType;
	}

	public String getSampleMaterialType()
	{
		return sampleMaterialType;
	}

	public void setSampleMaterialType(String sampleMaterialType)
	{
		this.sampleMaterialType = sampleMaterialType;
	}

	public long getSampleCount()
	{
		return sampleCount;
	}

	public void setSampleCount(long sampleCount)
	{
		this.sampleCount = sampleCount;
	}
}
