/*
 * Carries one attribute-history row for a process group: a key object, the event name and time,
 * and the value after and before the change. It is a plain mutable bean with no logic, and its
 * fields are set and read independently.
 */
package kr.co.dormerex.nanotrack.processgroup.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * One change of a process group attribute, with its new and previous value and the event that made it.
 */
public class ProcessGroupAttributeHistory extends UdfAccessor implements DataInfo<ProcessGroupAttributeHistoryKey>
{
	/**
	 * No field here names the group or the attribute, so which attribute of which group this row
	 * describes is carried by the key.
	 */
	private ProcessGroupAttributeHistoryKey key;
	private String eventName;
	private Timestamp eventTime;
	/**
	 * Both values are Strings that nothing here compares, so a row whose old and new values are
	 * equal is stored as given.
	 */
	private String attributeValue;
	private String oldAttributeValue;

	@Override
	public ProcessGroupAttributeHistoryKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(ProcessGroupAttributeHistoryKey key)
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
