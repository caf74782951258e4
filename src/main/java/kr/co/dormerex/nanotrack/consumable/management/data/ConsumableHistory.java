/*
 * Stores one consumable event: the consumable's state and quantity, the event's name, time, user
 * and comment, a reason code pair, and five consumer fields naming what used the consumable.
 * DecrementQuantityPolicy.addHistory builds one instance, fills it through
 * ConsumableHistoryDataAdaptor.setHV, copies the consumer fields from the transition info by name,
 * and inserts it through ConsumableHistoryService.
 */
package kr.co.dormerex.nanotrack.consumable.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * One event of a consumable, with the lot, product and operation that consumed it.
 */
public class ConsumableHistory extends UdfAccessor implements DataInfo<ConsumableHistoryKey>
{
	/**
	 * The ConsumableHistoryKey carries the consumable name and the event time key, so the time key
	 * lives in the key rather than in a field of this class.
	 */
	private ConsumableHistoryKey key;
	private String consumableState;
	/**
	 * A double like Consumable.quantity; it reads 0.0 when never set.
	 */
	private double quantity;
	private String eventName;
	private Timestamp eventTime;
	private String eventUser;
	private String eventComment;
	private String reasonCodeType;
	private String reasonCode;
	/**
	 * The five consumer fields share their names with DecrementQuantityInfo's fields, and
	 * addHistory passes these exact names as strings, so renaming one here also means changing
	 * that list.
	 */
	private String consumerLotName;
	private String consumerProductName;
	private String consumerTimeKey;
	private String consumerPOName;
	private String consumerPOVersion;

	@Override
	public ConsumableHistoryKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(ConsumableHistoryKey key)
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

	public String getConsumerLotName()
	{
		return consumerLotName;
	}

	public void setConsumerLotName(String consumerLotName)
	{
		this.consumerLotName = consumerLotName;
	}

	public String getConsumerProductName()
	{
		return consumerProductName;
	}

	public void setConsumerProductName(String consumerProductName)
	{
		this.consumerProductName = consumerProductName;
	}

	public String getConsumerTimeKey()
	{
		return consumerTimeKey;
	}

	public void setConsumerTimeKey(String consumerTimeKey)
	{
		this.consumerTimeKey = consumerTimeKey;
	}

	public String getConsumerPOName()
	{
		return consumerPOName;
	}

	public void setConsumerPOName(String consumerPOName)
	{
		this.consumerPOName = consumerPOName;
	}

	public String getConsumerPOVersion()
	{
		return consumerPOVersion;
	}

	public void setConsumerPOVersion(String consumerPOVersion)
	{
		this.consumerPOVersion = consumerPOVersion;
	}
}
