/*
 * Records one change of a product request attribute under its own key: the event name and time,
 * plus the value before and after the change. No field here names the attribute itself, and each
 * setter stores its argument unchanged.
 */
package kr.co.dormerex.nanotrack.productrequest.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * One change of a product request attribute: the event, the previous value and the new value.
 */
public class ProductRequestAttributeHistory extends UdfAccessor implements DataInfo<ProductRequestAttributeHistoryKey>
{
	private ProductRequestAttributeHistoryKey key;
	private String eventName;
	private Timestamp eventTime;
	/**
	 * Both values are plain strings with no check that they differ, and either may be null.
	 */
	private String oldAttributeValue;
	private String attributeValue;

	@Override
	public ProductRequestAttributeHistoryKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(ProductRequestAttributeHistoryKey key)
	{
		this.key = key;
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

	/**
	 * The given Timestamp reference is kept, so a later change to that object shows here too.
	 */
	public void setEventTime(Timestamp eventTime)
	{
		this.eventTime = eventTime;
	}

	public String getOldAttributeValue()
	{
		return oldAttributeValue;
	}

	public void setOldAttributeValue(String oldAttributeValue)
	{
		this.oldAttributeValue = oldAttributeValue;
	}

	public String getAttributeValue()
	{
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue)
	{
		this.attributeValue = attributeValue;
	}
}
