/*
 * Carries the arguments of the incrementTimeUsed operation: the amount to add to a durable's time
 * used, and the consumer lot, product, time key and operation name and version.
 * IncrementTimeUsedPolicy reads the amount, and AbstractDurablePolicy.addHistory copies the five
 * consumer fields by name into the durable history row.
 */
package kr.co.dormerex.nanotrack.durable.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * The uses to add to a durable, and the lot, product and operation that used it.
 */
public class IncrementTimeUsedInfo extends UdfAccessor implements TransitionInfo
{
	/**
	 * Added to the durable's current total, not assigned; it is checked under TimeUsedOutOfRange
	 * before the sum. An info whose amount was never set adds 0.0.
	 */
	private double timeUsed;
	/**
	 * addHistory reads these five fields by their exact names through reflection, so renaming one
	 * breaks the match with the history row's field of that name.
	 */
	private String consumerLotName;
	private String consumerProductName;
	private String consumerTimeKey;
	private String consumerPOName;
	private String consumerPOVersion;

	public double getTimeUsed()
	{
		return timeUsed;
	}

	public void setTimeUsed(double timeUsed)
	{
		this.timeUsed = timeUsed;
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
