/*
 * Holds one reason-code record: its composite ReasonCodeKey plus a description, a parent code, a
 * level number and an availability value, alongside whatever UdfAccessor supplies.
 */
package kr.co.dormerex.nanotrack.code.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class ReasonCode extends UdfAccessor implements DataInfo<ReasonCodeKey>
{
	/**
	 * getKey hands back this same key object, so changing it through the getter changes this
	 * record's identity.
	 */
	private ReasonCodeKey key;

	private String description;
	/**
	 * The parent is stored as a bare code string, not a ReasonCodeKey.
	 */
	private String superReasonCode;
	/**
	 * A primitive, so it reads 0 until set.
	 */
	private long levelNo;
	private String availability;
	
	public ReasonCodeKey getKey()
	{
		return this.key;
	}
	
	public void setKey(ReasonCodeKey key)
	{
		this.key = key;
	}

	public String getDescription()
	{
		return this.description;
	}

	public String getSuperReasonCode()
	{
		return this.superReasonCode;
	}

	public long getLevelNo()
	{
		return this.levelNo;
	}

	public String getAvailability()
	{
		return this.availability;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setSuperReasonCode(String superReasonCode)
	{
		this.superReasonCode = superReasonCode;
	}

	public void setLevelNo(long levelNo)
	{
		this.levelNo = levelNo;
	}

	public void setAvailability(String availability)
	{
		this.availability = availability;
	}	
}
