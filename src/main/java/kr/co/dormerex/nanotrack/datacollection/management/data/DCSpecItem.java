/*
 * Record keyed by DCSpecItemKey that describes one item: a data type, a site count with site
 * names, a target, and three pairs of lower and upper limits for spec, control and screen. The
 * target and all limits are strings, so no numeric parsing or range check happens here, and
 * callers decide what a null or empty limit means. Setters store values as given, so a lower limit
 * above its upper limit is accepted.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class DCSpecItem extends UdfAccessor implements DataInfo<DCSpecItemKey>
{
	private DCSpecItemKey key;
	private String dataType;
	/**
	 * Held apart from siteNames, and nothing here keeps the count equal to the number of names.
	 */
	private long siteCount;
	/**
	 * A single string for all names; this class sets no separator or format for them.
	 */
	private String siteNames;
	private String target;
	/**
	 * Kept as text: "9.5" stays a string until a caller parses it, so a malformed value such as
	 * "abc" is accepted here.
	 */
	private String lowerSpecLimit;
	private String upperSpecLimit;
	private String lowerControlLimit;
	private String upperControlLimit;
	/**
	 * The screen pair works like the spec and control pairs, and this class does not check how the
	 * three pairs are ordered.
	 */
	private String lowerScreenLimit;
	private String upperScreenLimit;

	@Override
	public DCSpecItemKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(DCSpecItemKey key)
	{
		this.key = key;
	}

	public String getDataType()
	{
		return dataType;
	}

	public void setDataType(String dataType)
	{
		this.dataType = dataType;
	}

	public long getSiteCount()
	{
		return siteCount;
	}

	public void setSiteCount(long siteCount)
	{
		this.siteCount = siteCount;
	}

	public String getSiteNames()
	{
		return siteNames;
	}

	public void setSiteNames(String siteNames)
	{
		this.siteNames = siteNames;
	}

	public String getTarget()
	{
		return target;
	}

	public void setTarget(String target)
	{
		this.target = target;
	}

	public String getLowerSpecLimit()
	{
		return lowerSpecLimit;
	}

	public void setLowerSpecLimit(String lowerSpecLimit)
	{
		this.lowerSpecLimit = lowerSpecLimit;
	}

	public String getUpperSpecLimit()
	{
		return upperSpecLimit;
	}

	public void setUpperSpecLimit(String upperSpecLimit)
	{
		this.upperSpecLimit = upperSpecLimit;
	}

	public String getLowerControlLimit()
	{
		return lowerControlLimit;
	}

	public void setLowerControlLimit(String lowerControlLimit)
	{
		this.lowerControlLimit = lowerControlLimit;
	}

	public String getUpperControlLimit()
	{
		return upperControlLimit;
	}

	public void setUpperControlLimit(String upperControlLimit)
	{
		this.upperControlLimit = upperControlLimit;
	}

	public String getLowerScreenLimit()
	{
		return lowerScreenLimit;
	}

	public void setLowerScreenLimit(String lowerScreenLimit)
	{
		this.lowerScreenLimit = lowerScreenLimit;
	}

	public String getUpperScreenLimit()
	{
		return upperScreenLimit;
	}

	public void setUpperScreenLimit(String upperScreenLimit)
	{
		this.upperScreenLimit = upperScreenLimit;
	}
	
}
