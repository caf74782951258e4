/*
 * Carries the input to decrementQuantity: the amount to take and five consumer fields, all plain
 * values that the caller sets and reads back unchanged.
 */
package kr.co.dormerex.nanotrack.consumable.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * The quantity taken from a consumable, and the lot, product and operation that consumed it.
 */
public class DecrementQuantityInfo extends UdfAccessor implements TransitionInfo
{
	/**
	 * This is the amount to subtract, not the amount left; DecrementQuantityPolicy subtracts it
	 * from the old quantity, so 0 leaves the quantity unchanged, and an unset field reads 0.0.
	 */
	private double quantity;
	/**
	 * These five names must match ConsumableHistory's fields and the list in
	 * DecrementQuantityPolicy.addHistory, which copies them by name.
	 */
	private String consumerLotName;
	private String consumerProductName;
	private String consumerTimeKey;
	private String consumerPOName;
	private String consumerPOVersion;

	public double getQuantity()
	{
		return quantity;
	}

	public void setQuantity(double quantity)
	{
		this.quantity = quantity;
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
