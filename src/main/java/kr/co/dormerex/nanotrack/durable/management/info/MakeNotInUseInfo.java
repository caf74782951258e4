/*
 * Carries the consumer lot, time key and operation name and version for the makeNotInUse
 * operation. AbstractDurablePolicy.addHistory copies these fields by name into the history row,
 * and OrmMesEngine.doWork copies the info's UDFs onto the durable first.
 */
package kr.co.dormerex.nanotrack.durable.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * The lot and operation that release a durable.
 */
public class MakeNotInUseInfo extends UdfAccessor implements TransitionInfo
{
	/**
	 * Names must stay equal to the DurableHistory fields that addHistory copies to; there is no
	 * consumerProductName here.
	 */
	private String consumerLotName;
	private String consumerTimeKey;
	private String consumerPOName;
	private String consumerPOVersion;

	public String getConsumerLotName()
	{
		return consumerLotName;
	}

	public void setConsumerLotName(String consumerLotName)
	{
		this.consumerLotName = consumerLotName;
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
