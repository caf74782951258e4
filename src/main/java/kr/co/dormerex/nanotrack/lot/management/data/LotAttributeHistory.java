/*
 * Records one attribute change as a key plus the event name, event time and the value after and
 * before the change; every field is a plain stored value, null until set.
 */
package kr.co.dormerex.nanotrack.lot.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * One change of a lot attribute, with its new and previous value and the event that made it.
 */
public class LotAttributeHistory extends UdfAccessor implements DataInfo<LotAttributeHistoryKey>
{
	private LotAttributeHistoryKey key;
	private String eventName;
	/**
	 * The Timestamp is kept by reference, so changing the passed object later also changes this
	 * record.
	 */
	private Timestamp eventTime;
	private String attributeValue;
	/**
	 * Both values are plain strings; nothing here compares them, so a record whose old and new
	 * values are equal is accepted.
	 */
	private String oldAttributeValue;

	@Override
	public LotAttributeHistoryKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(LotAttributeHistoryKey key)
	{
		this.key = key;
	}

	public String getEventName()
	{
		return eventName;
	}

	public void setEventName(String eventName)
	{
		this.eventName = eventName;
	}

	public Timestamp getEventTime()
	{
		return eventTime;
	}

	public void setEventTime(Timestamp eventTime)
	{
		this.eventTime = eventTime;
	}

	public String getAttributeValue()
	{
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue)
	{
		this.attributeValue = attributeValue;
	}

	public String getOldAttributeValue()
	{
		return oldAttributeValue;
	}

	public void setOldAttributeValue(String oldAttributeValue)
	{
		this.oldAttributeValue = oldAttributeValue;
	}
}
