/*
 * Holds a durable's current record as plain fields keyed by DurableKey: its state, a use count,
 * the name, time key, time, user and comment of its last event, and a reason code with its type.
 * Each setter stores its argument as given; no state change or counting happens in this class.
 */
package kr.co.dormerex.nanotrack.durable.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A durable: its state in the durable state model, how often it was used, and its last event.
 */
public class Durable extends UdfAccessor implements DataInfo<DurableKey>
{
	private DurableKey key;
	/**
	 * A free string; this setter accepts any value and checks no transition.
	 */
	private String durableState;
	/**
	 * A double, so fractional use counts can be stored; an unset value reads 0.0.
	 */
	private double timeUsed;
	private String lastEventName;
	/**
	 * Kept as its own string apart from lastEventTime; nothing here keeps the two consistent with
	 * each other.
	 */
	private String lastEventTimeKey;
	private Timestamp lastEventTime;
	private String lastEventUser;
	private String lastEventComment;
	/**
	 * Reason code type and code are set independently, so a code without its type is accepted.
	 */
	private String reasonCodeType;
	private String reasonCode;

	@Override
	public DurableKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(DurableKey key)
	{
		this.key = key;
	}

	public String getDurableState()
	{
		return durableState;
	}

	public void setDurableState(String durableState)
	{
		this.durableState = durableState;
	}

	public double getTimeUsed()
	{
		return timeUsed;
	}

	public void setTimeUsed(double timeUsed)
	{
		this.timeUsed = timeUsed;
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
}
