/*
 * Records one change to a machine attribute as a mutable bean: the event's time and name plus the
 * value before and after, with identity kept in a MachineAttributeHistoryKey. Accessors only read
 * or write their field, and a new instance has every field null until set.
 */
package kr.co.dormerex.nanotrack.machine.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * The old and new value of a machine attribute at one change.
 */
public class MachineAttributeHistory extends UdfAccessor implements DataInfo<MachineAttributeHistoryKey>
{
	private MachineAttributeHistoryKey key;
	private Timestamp eventTime;
	private String eventName;
	/**
	 * Null when unset; nothing here requires it to differ from attributeValue.
	 */
	private String oldAttributeValue;
	private String attributeValue;

	@Override
	public MachineAttributeHistoryKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(MachineAttributeHistoryKey key)
	{
		this.key = key;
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

	public String getOldAttributeValue()
	{
		return oldAttributeValue;
	}

	public void setOldAttributeValue(String oldAttributeValue)
	{
		this.oldAttributeValue = oldAttributeValue;
	}

	public String getAttributeValue()
	{
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue)
	{
		this.attributeValue = attributeValue;
	}
}
