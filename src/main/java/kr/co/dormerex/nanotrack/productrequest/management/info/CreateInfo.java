/*
 * Holds the inputs for creating a product request as a mutable bean, and it extends UdfAccessor
 * and implements TransitionInfo. Callers fill it through the setters in any order and read it back
 * through the getters, and the last set wins. No method checks, converts or combines values. Every
 * reference field starts as null, and the one primitive field starts at 0, until a setter is
 * called.
 */
package kr.co.dormerex.nanotrack.productrequest.management.info;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Create input. The name keys the new request; the other values are copied onto it.
 */
public class CreateInfo extends UdfAccessor implements TransitionInfo
{
	/**
	 * Strings are stored exactly as passed, so a null or empty name reaches whatever consumes this
	 * object unchanged.
	 */
	private String productRequestName;
	private String factoryName;
	private String productRequestType;
	private String productSpecName;
	private String productSpecVersion;
	/**
	 * Both plan times are java.sql.Timestamp and start as null; nothing in this class checks that
	 * the release time comes before the finish time.
	 */
	private Timestamp planReleasedTime;
	private Timestamp planFinishedTime;
	/**
	 * Primitive long, so a quantity that was never set reads as 0 rather than null, and a 0 cannot
	 * be told apart from one set on purpose.
	 */
	private long planQuantity;

	public String getProductRequestName()
	{
		return productRequestName;
	}

	public void setProductRequestName(String productRequestName)
	{
		this.productRequestName = productRequestName;
	}

	public String getFactoryName()
	{
		return factoryName;
	}

	public void setFactoryName(String factoryName)
	{
		this.factoryName = factoryName;
	}

	public String getProductRequestType()
	{
		return productRequestType;
	}

	public void setProductRequestType(String productRequestType)
	{
		this.productRequestType = productRequestType;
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

	/**
	 * Stores any long as given, including zero or negative values; any range rule must be applied
	 * by the caller.
	 */
	public void setPlanQuantity(long planQuantity)
	{
		this.planQuantity = planQuantity;
	}
}
