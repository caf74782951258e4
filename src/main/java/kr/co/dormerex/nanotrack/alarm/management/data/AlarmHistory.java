/*
 * Stores one alarm event as plain fields: the same alarm attributes as Alarm (state, lot, machine,
 * message, level, type, description), then the event's own name, time, user and comment, and two
 * remove-duration fields. Accessors store and return values as given; the String and Timestamp
 * fields start null and the long starts at 0.
 */
package kr.co.dormerex.nanotrack.alarm.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * One event of an alarm: the alarm as the event left it and, for a remove, how long it was raised.
 */
public class AlarmHistory extends UdfAccessor implements DataInfo<AlarmHistoryKey>
{
	/**
	 * The AlarmHistoryKey identifies the row; this class holds no time key field of its own,
	 * unlike Alarm's lastEventTimeKey.
	 */
	private AlarmHistoryKey key;
	private String alarmState;
	private String lotName;
	private String machineName;
	private String userMessage;
	private String alarmLevel;
	private String alarmType;
	private String description;
	/**
	 * These four fields correspond to Alarm's lastEventName, lastEventTime, lastEventUser and
	 * lastEventComment.
	 */
	private String eventName;
	private Timestamp eventTime;
	private String eventUser;
	private String eventComment;
	/**
	 * A text form of the duration sits beside the numeric one below; the class derives neither one
	 * from the other, nor either from eventTime.
	 */
	private String removeDuration;
	/**
	 * A primitive long, so an event with no duration set reads as 0 rather than null; no unit is
	 * fixed in this class.
	 */
	private long removeDurationTime;

	@Override
	public AlarmHistoryKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(AlarmHistoryKey key)
	{
		this.key = key;
	}

	public String getAlarmState()
	{
		return alarmState;
	}

	public void setAlarmState(String alarmState)
	{
		this.alarmState = alarmState;
	}

	public String getLotName()
	{
		return lotName;
	}

	public void setLotName(String lotName)
	{
		this.lotName = lotName;
	}

	public String getMachineName()
	{
		return machineName;
	}

	public void setMachineName(String machineName)
	{
		this.machineName = machineName;
	}

	public String getUserMessage()
	{
		return userMessage;
	}

	public void setUserMessage(String userMessage)
	{
		this.userMessage = userMessage;
	}

	public String getAlarmLevel()
	{
		return alarmLevel;
	}

	public void setAlarmLevel(String alarmLevel)
	{
		this.alarmLevel = alarmLevel;
	}

	public String getAlarmType()
	{
		return alarmType;
	}

	public void setAlarmType(String alarmType)
	{
		this.alarmType = alarmType;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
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

	public String getRemoveDuration()
	{
		return removeDuration;
	}

	public void setRemoveDuration(String removeDuration)
	{
		this.removeDuration = removeDuration;
	}

	public long getRemoveDurationTime()
	{
		return removeDurationTime;
	}

	public void setRemoveDurationTime(long removeDurationTime)
	{
		this.removeDurationTime = removeDurationTime;
	}
}
