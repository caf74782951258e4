/*
 * Holds one consumable row as plain fields: key, state, remaining quantity, last event details and
 * a reason code pair. Getters and setters pass values through unchanged. DecrementQuantityPolicy
 * reads the old row's state and quantity and writes the new quantity onto a second Consumable
 * instance.
 */
package kr.co.dormerex.nanotrack.consumable.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A consumable: its state in the consumable state model, the quantity left, and its last event.
 */
public class Consumable extends UdfAccessor implements DataInfo<ConsumableKey>
{
	private ConsumableKey key;
	private String consumableState;
	/**
	 * A double, so fractional amounts are allowed and an unset quantity reads 0.0; this class
	 * applies no bound and leaves range checks to DecrementQuantityPolicy's validations.
	 */
	private double quantity;
	private String lastEventName;
	/**
	 * A String time key stored next to the Timestamp; neither is derived from the other here.
	 */
	private String lastEventTimeKey;
	private Timestamp lastEventTime;
	private String lastEventUser;
	private String lastEventComment;
	/**
	 * Reason code type and code form a pair, matching the two fields of the same names on
	 * ConsumableHistory.
	 */
	private String reasonCodeType;
	private String reasonCode;

	@Override
	public ConsumableKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(ConsumableKey key)
	{
		this.key = key;
	}

	public String getConsumableState()
	{
		return consumableState;
	}

	public void setConsumableState(String consumableState)
	{
		this.consumableState = consumableState;
	}

	public double getQuantity()
	{
		return quantity;
	}

	public void setQuantity(double quantity)
	{
		this.quantity = quantity;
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
