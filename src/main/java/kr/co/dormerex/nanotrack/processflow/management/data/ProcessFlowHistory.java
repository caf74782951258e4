/*
 * Stores the flow type and the event's name, time, user and comment for one history row, with the
 * flow version and time key in a separate ProcessFlowHistoryKey.
 */
package kr.co.dormerex.nanotrack.processflow.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * One event of a process flow version: create, check in and out, activate, deactivate, change.
 */
public class ProcessFlowHistory extends UdfAccessor implements DataInfo<ProcessFlowHistoryKey>
{
	/**
	 * The key's time key and eventTime are separate values; nothing here derives one from the
	 * other.
	 */
	private ProcessFlowHistoryKey key;
	/**
	 * processFlowType is the only ProcessFlow value field repeated here; description and the check
	 * and active states are not.
	 */
	private String processFlowType;
	private String eventName;
	private Timestamp eventTime;
	private String eventUser;
	private String eventComment;

	@Override
	public ProcessFlowHistoryKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(ProcessFlowHistoryKey key)
	{
		this.key = key;
	}

	public String getProcessFlowType()
	{
		return processFlowType;
	}

	public void setProcessFlowType(String processFlowType)
	{
		this.processFlowType = processFlowType;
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
