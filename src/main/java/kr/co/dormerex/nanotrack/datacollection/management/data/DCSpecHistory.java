/*
 * Records one event on a spec version as plain fields keyed by DCSpecHistoryKey: the material
 * type, sample material type and sample count as they stood, plus the event's name, time, user and
 * comment. Callers fill each value through its setter, and nothing here checks or derives one.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * One event of a spec version, with the spec's material values as they were.
 */
public class DCSpecHistory extends UdfAccessor implements DataInfo<DCSpecHistoryKey>
{
	private DCSpecHistoryKey key;
	/**
	 * These three mirror the same-named fields of DCSpec in name and type.
	 */
	private String materialType;
	private String sampleMaterialType;
	/**
	 * A primitive long, so a history row whose count was never set reads 0.
	 */
	private long sampleCount;
	/**
	 * Held by reference like every Timestamp here, so later changes to the passed object show up
	 * in this row.
	 */
	private Timestamp eventTime;
	private String eventName;
	private String eventUser;
	private String eventComment;

	@Override
	public DCSpecHistoryKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(DCSpecHistoryKey key)
	{
		this.key = key;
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

	public Timestamp getEventTime()
	{
		return eventTime;
	}

	public void setEventTime(Timestamp eventTime)
	{
		this.eventTime = eventTime;
	}

	public String getEventName()
	{
		return eventName;
	}

	public void setEventName(String eventName)
	{
		this.eventName = eventName;
	}

	public String getEventUser()
	{
		return eventUser;
	}

	public void setEventUser(String eventUser)
	{
		this.eventUser = eventUser;
	}

	public String getEventComment()
	{
		return eventComment;
	}

	public void setEventComment(String eventComment)
	{
		this.eventComment = eventComment;
	}
}
