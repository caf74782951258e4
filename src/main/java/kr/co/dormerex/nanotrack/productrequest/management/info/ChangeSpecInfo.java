/*
 * Carries the requested values for a product request change as a TransitionInfo, with one field
 * for each of the twelve ProductRequest fields from productRequestType through
 * productRequestHoldState. It has no key and no create, release, complete or last-event fields, so
 * it cannot change those. Each getter returns exactly what its setter stored, with no checks.
 */
package kr.co.dormerex.nanotrack.productrequest.management.info;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * changeSpec input: the values that replace the request's own. An empty state or hold state keeps
 * the current one.
 */
public class ChangeSpecInfo extends UdfAccessor implements TransitionInfo
{
	private String productRequestType;
	private String factoryName;
	private String productSpecName;
	private String productSpecVersion;
	/**
	 * The plan Timestamps are kept by reference, so changing a passed object after the set also
	 * changes this info.
	 */
	private Timestamp planReleasedTime;
	private Timestamp planFinishedTime;
	/**
	 * The quantities are primitive long and default to 0. An info built without calling
	 * setPlanQuantity therefore carries 0, and a reader cannot tell an omitted count from an
	 * explicit zero.
	 */
	private long planQuantity;
	private long releasedQuantity;
	private long finishedQuantity;
	private long scrappedQuantity;
	/**
	 * Unlike the counters, the two states are strings and stay null when not set. This class
	 * treats null and empty alike, storing whichever it is given.
	 */
	private String productRequestState;
	private String productRequestHoldState;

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
}
