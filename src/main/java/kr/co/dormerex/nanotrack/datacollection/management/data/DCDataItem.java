/*
 * Holds one collected item with its DCDataItemKey and three limits (target, lower and upper spec
 * limit), all kept as strings and never parsed or compared here.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * An item of collected data with the target and spec limits its spec item gave.
 */
public class DCDataItem extends UdfAccessor implements DataInfo<DCDataItemKey>
{
	private DCDataItemKey key;
	/**
	 * Limits are text, so a blank or non-numeric value is stored as is; any numeric check against
	 * a result has to parse them first.
	 */
	private String target;
	private String lowerSpecLimit;
	private String upperSpecLimit;

	@Override
	public DCDataItemKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(DCDataItemKey key)
	{
		this.key = key;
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
}
