/*
 * Event context that OrmMesEngine.doWork and doUndo pass to every policy. The behavior name
 * selects the policy list, the name, time key, time, user and comment describe the event, and
 * lastEventTimekey carries an optimistic-lock value. One instance is mutable and shared across
 * nested operations. doWork fills an empty behavior name with the default and clears
 * lastEventTimekey after stamping the row, so later operations see both changes.
 */
package kr.co.dormerex.nanotrack.generic.info;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Who did what and when: handed to every state-changing operation. An empty event time and key
 * are filled with the current time; a non-empty lastEventTimekey must match the object's last
 * event time key.
 */
public class EventInfo implements Serializable
{
	/**
	 * When this is empty, OrmMesEngine.getPolicyNames sets it to the map's default behavior on
	 * this object itself.
	 */
	private String behaviorName;
	private String eventName;
	private String eventTimeKey;
	private Timestamp eventTime;
	private String eventUser;
	private String eventComment;
	private String reasonCodeType;
	private String reasonCode;
	/**
	 * doWork sets this to an empty string right after setEventInfo, so only the first operation of
	 * an event compares it.
	 */
	private String lastEventTimekey;
	private boolean checkTimekeyValidation;

	public String getBehaviorName()
	{
		return behaviorName;
	}

	public void setBehaviorName(String behaviorName)
	{
		this.behaviorName = behaviorName;
	}

	public String getEventName()
	{
		return eventName;
	}

	public void setEventName(String eventName)
	{
		this.eventName = eventName;
	}

	public String getEventTimeKey()
	{
		return eventTimeKey;
	}

	public void setEventTimeKey(String eventTimeKey)
	{
		this.eventTimeKey = eventTimeKey;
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

	public String getReasonCodeType()
	{
		return reasonCodeType;
	}

	public void setReasonCodeType(String reasonCodeType)
	{
		this.reasonCodeType = reasonCodeType;
	}

	public String getReasonCode()
	{
		return reasonCode;
	}

	public void setReasonCode(String reasonCode)
	{
		this.reasonCode = reasonCode;
	}

	public String getLastEventTimekey()
	{
		return lastEventTimekey;
	}

	public void setLastEventTimekey(String lastEventTimekey)
	{
		this.lastEventTimekey = lastEventTimekey;
	}

	public boolean isCheckTimekeyValidation()
	{
		return checkTimekeyValidation;
	}

	public void setCheckTimekeyValidation(boolean checkTimekeyValidation)
	{
		this.checkTimekeyValidation = checkTimekeyValidation;
	}
}
