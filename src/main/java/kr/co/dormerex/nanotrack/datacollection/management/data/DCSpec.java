/*
 * Holds one spec version as plain fields keyed by DCSpecKey: description, check and activation
 * state, creation and check-out stamps, and the material type, sample material type and sample
 * count the spec asks for. The states are free strings set by callers, and nothing in this class
 * enforces a transition between them.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * One version of a data collection spec: its check-out and activation state and the material it
 * samples.
 */
public class DCSpec extends UdfAccessor implements DataInfo<DCSpecKey>
{
	private DCSpecKey key;
	private String description;
	/**
	 * Check state and active state are independent strings; this class does not tie one to the
	 * other.
	 */
	private String checkState;
	private String activeState;
	/**
	 * Timestamps are stored by reference, so a caller that mutates the Timestamp it passed changes
	 * this spec's value too.
	 */
	private Timestamp createTime;
	private String createUser;
	/**
	 * Check-out time and user are kept apart from the creation stamp and change only through their
	 * own setters.
	 */
	private Timestamp checkOutTime;
	private String checkOutUser;
	private String materialType;
	private String sampleMaterialType;
	/**
	 * A primitive long, so an unset count reads 0, not null; a negative value is accepted as
	 * given.
	 */
	private long sampleCount;

	@Override
	public DCSpecKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(DCSpecKey key)
	{
		this.key = key;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getCheckState()
	{
		return checkState;
	}

	public void setCheckState(String checkState)
	{
		this.checkState = checkState;
	}

	public String getActiveState()
	{
		return activeState;
	}

	public void setActiveState(String activeState)
	{
		this.activeState = activeState;
	}

	public Timestamp getCreateTime()
	{
		return createTime;
	}

	public void setCreateTime(Timestamp createTime)
	{
		this.createTime = createTime;
	}

	public String getCreateUser()
	{
		return createUser;
	}

	public void setCreateUser(String createUser)
	{
		this.createUser = createUser;
	}

	public Timestamp getCheckOutTime()
	{
		return checkOutTime;
	}

	public void setCheckOutTime(Timestamp checkOutTime)
	{
		this.checkOutTime = checkOutTime;
	}

	public String getCheckOutUser()
	{
		return checkOutUser;
	}

	public void setCheckOutUser(String checkOutUser)
	{
		this.checkOutUser = checkOutUser;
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
