/*
 * Holds one product request as plain fields behind getters and setters, with its identity in a
 * ProductRequestKey exposed through the DataInfo contract and user-defined fields inherited from
 * UdfAccessor. Every setter stores its argument unchanged, with no checks and no side effects on
 * other fields. The class enforces no relation between the plan, the counters, the state and the
 * event fields, so a caller must set each related field itself.
 */
package kr.co.dormerex.nanotrack.productrequest.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A request to produce a quantity of one product spec, with its plan, its counters, its state and hold state, and its last event.
 */
public class ProductRequest extends UdfAccessor implements DataInfo<ProductRequestKey>
{
	/**
	 * setKey stores the given reference, so a later change to that key object also shows through
	 * getKey on this request.
	 */
	private ProductRequestKey key;
	private String productRequestType;
	private String factoryName;
	private String productSpecName;
	private String productSpecVersion;
	/**
	 * The planned times are separate from the actual releaseTime and completeTime below; nothing
	 * here links a plan to its actual value, and each stays null until set.
	 */
	private Timestamp planReleasedTime;
	private Timestamp planFinishedTime;
	/**
	 * The four counters are primitive long, so an unset counter reads 0 rather than null. Nothing
	 * keeps released, finished or scrapped within the plan: a plan of 100 with a released count of
	 * 120 is stored as given.
	 */
	private long planQuantity;
	private long releasedQuantity;
	private long finishedQuantity;
	private long scrappedQuantity;
	/**
	 * State and hold state are independent strings; any value is accepted, including null, and
	 * setting one leaves the other unchanged.
	 */
	private String productRequestState;
	private String productRequestHoldState;
	/**
	 * Create, release and complete each pair a time with a user, and each setter writes one field,
	 * so setting a time does not record its user.
	 */
	private Timestamp createTime;
	private String createUser;
	private Timestamp releaseTime;
	private String releaseUser;
	private Timestamp completeTime;
	private String completeUser;
	/**
	 * The five last-event fields are written one at a time. The time key is a String kept apart
	 * from the Timestamp lastEventTime, and neither is derived from the other.
	 */
	private String lastEventName;
	private String lastEventTimeKey;
	private Timestamp lastEventTime;
	private String lastEventUser;
	private String lastEventComment;

	@Override
	public ProductRequestKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(ProductRequestKey key)
	{
		this.key = key;
	}

	public String getProductRequestType()
	{
		return productRequestType;
	}

	public void setProductRequestType(String productRequestType)
	{
		this.productRequestType = productRequestType;
	}

	public String getFactoryName()
	{
		return factoryName;
	}

	public void setFactoryName(String factoryName)
	{
		this.factoryName = factoryName;
	}

	public String getProductSpecName()
	{
		return productSpecName;
	}

	public void setProductSpecName(String productSpecName)
	{
		this.productSpecName = productSpecName;
	}

	public String getProductSpecVersion()
	{
		return productSpecVersion;
	}

	public void setProductSpecVersion(String productSpecVersion)
	{
		this.productSpecVersion = productSpecVersion;
	}

	public Timestamp getPlanReleasedTime()
	{
		return planReleasedTime;
	}

	/**
	 * The passed Timestamp itself is kept, and java.sql.Timestamp is mutable, so calling setTime
	 * on it afterwards also changes this request's planned time.
	 */
	public void setPlanReleasedTime(Timestamp planReleasedTime)
	{
		this.planReleasedTime = planReleasedTime;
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

	public long getScrappedQuantity()
	{
		return scrappedQuantity;
	}

	public void setScrappedQuantity(long scrappedQuantity)
	{
		this.scrappedQuantity = scrappedQuantity;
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

	public Timestamp getCreateTime()
	{
		return createTime;
	}

	public void setCreateTime(Timestamp createTime)
	{
		this.createTime = createTime;
	}

	public String getCreateUser()
	{
		return createUser;
	}

	public void setCreateUser(String createUser)
	{
		this.createUser = createUser;
	}

	public Timestamp getReleaseTime()
	{
		return releaseTime;
	}

	public void setReleaseTime(Timestamp releaseTime)
	{
		this.releaseTime = releaseTime;
	}

	public String getReleaseUser()
	{
		return releaseUser;
	}

	public void setReleaseUser(String releaseUser)
	{
		this.releaseUser = releaseUser;
	}

	public Timestamp getCompleteTime()
	{
		return completeTime;
	}

	public void setCompleteTime(Timestamp completeTime)
	{
		this.completeTime = completeTime;
	}

	public String getCompleteUser()
	{
		return completeUser;
	}

	public void setCompleteUser(String completeUser)
	{
		this.completeUser = completeUser;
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
