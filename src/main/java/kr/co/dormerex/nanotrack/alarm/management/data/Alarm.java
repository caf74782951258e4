/*
 * Holds one alarm row as plain fields: the alarm's state, the lot and machine it points at, its
 * level, type and texts, and a record of the last event applied to it. Every accessor only reads
 * or stores its field, with no check, default or conversion, so a fresh Alarm has every field
 * null. The AlarmKey comes through the DataInfo getKey and setKey pair, and the class extends
 * UdfAccessor like the other data classes here.
 */
package kr.co.dormerex.nanotrack.alarm.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A raised alarm: its state, the lot and machine it concerns, its level, type and last event.
 */
public class Alarm extends UdfAccessor implements DataInfo<AlarmKey>
{
	/**
	 * Kept as free text; nothing in this class limits which state names are accepted.
	 */
	private String alarmState;
	private String lotName;
	private String machineName;
	private String userMessage;
	private String alarmLevel;
	private String alarmType;
	private String description;
	/**
	 * The lastEvent fields describe the most recent event; AlarmHistory keeps the name, time, user
	 * and comment of each event under eventName, eventTime, eventUser and eventComment.
	 */
	private String lastEventName;
	/**
	 * A String time key stored beside the Timestamp below; setting one never changes the other.
	 */
	private String lastEventTimeKey;
	private Timestamp lastEventTime;
	private String lastEventUser;
	private String lastEventComment;
	/**
	 * Stays null until setKey is called, and getKey returns it as stored.
	 */
	private AlarmKey key;

	@Override
	public AlarmKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(AlarmKey key)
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

	public String getLastEventName()
	{
		return lastEventName;
	}

	public void setLastEventName(String lastEventName)
	{
		this.lastEventName = lastEventName;
	}

	public String getLastEventTimeKey()
	{
		return lastEventTimeKey;
	}

	public void setLastEventTimeKey(String lastEventTimeKey)
	{
		this.lastEventTimeKey = lastEventTimeKey;
	}

	public Timestamp getLastEventTime()
	{
		return lastEventTime;
	}

	public void setLastEventTime(Timestamp lastEventTime)
	{
		this.lastEventTime = lastEventTime;
	}

	public String getLastEventUser()
	{
		return lastEventUser;
	}

	public void setLastEventUser(String lastEventUser)
	{
		this.lastEventUser = lastEventUser;
	}

	public String getLastEventComment()
	{
		return lastEventComment;
	}

	public void setLastEventComment(String lastEventComment)
	{
		this.lastEventComment = lastEventComment;
	}
}
