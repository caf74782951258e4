/*
 * Holds one plan row as a mutable bean, with its identity kept in a separate ProductRequestPlanKey
 * and the rest held as plain fields. The key type is bound through DataInfo, so code that handles
 * this row generically reaches identity through getKey and setKey. The counters, state strings and
 * last-event fields are all read and written independently, and no method updates one field from
 * another. The three numeric fields start at 0, and every other field starts as null.
 */
package kr.co.dormerex.nanotrack.productrequestplan.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * The part of a product request planned on one machine from one release time, with its counters, state, hold state and last event.
 */
public class ProductRequestPlan extends UdfAccessor implements DataInfo<ProductRequestPlanKey>
{
	/**
	 * The planned release time sits inside this key and not in this class, while the planned
	 * finish time is a field here, so changing the release time means setting a different key.
	 */
	private ProductRequestPlanKey key;
	private Timestamp planFinishedTime;
	/**
	 * The three counters are primitive longs that default to 0; nothing here keeps released or
	 * finished at or below planQuantity, so such limits rest with the code that sets them.
	 */
	private long planQuantity;
	private long releasedQuantity;
	private long finishedQuantity;
	/**
	 * Both state strings are stored without checking their values against any fixed set.
	 */
	private String productRequestState;
	private String productRequestHoldState;
	private String lastEventName;
	/**
	 * The time key string and the Timestamp below are set separately, and nothing here keeps the
	 * two consistent.
	 */
	private String lastEventTimeKey;
	private Timestamp lastEventTime;
	private String lastEventUser;
	private String lastEventComment;

	@Override
	public ProductRequestPlanKey getKey()
	{
		return key;
	}

	/**
	 * Replaces the key reference as given, and accepts null.
	 */
	@Override
	public void setKey(ProductRequestPlanKey key)
	{
		this.key = key;
	}

	public Timestamp getPlanFinishedTime()
	{
		return planFinishedTime;
	}

	public void setPlanFinishedTime(Timestamp planFinishedTime)
	{
		this.planFinishedTime = planFinishedTime;
	}

	public long getPlanQuantity()
	{
		return planQuantity;
	}

	public void setPlanQuantity(long planQuantity)
	{
		this.planQuantity = planQuantity;
	}

	public long getReleasedQuantity()
	{
		return releasedQuantity;
	}

	public void setReleasedQuantity(long releasedQuantity)
	{
		this.releasedQuantity = releasedQuantity;
	}

	public long getFinishedQuantity()
	{
		return finishedQuantity;
	}

	public void setFinishedQuantity(long finishedQuantity)
	{
		this.finishedQuantity = finishedQuantity;
	}

	public String getProductRequestState()
	{
		return productRequestState;
	}

	public void setProductRequestState(String productRequestState)
	{
		this.productRequestState = productRequestState;
	}

	public String getProductRequestHoldState()
	{
		return productRequestHoldState;
	}

	public void setProductRequestHoldState(String productRequestHoldState)
	{
		this.productRequestHoldState = productRequestHoldState;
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
