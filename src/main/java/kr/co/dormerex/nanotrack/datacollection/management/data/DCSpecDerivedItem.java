/*
 * Record keyed by DCSpecDerivedItemKey holding a data type, a derived type and a derived
 * expression, all as plain strings. The expression is only stored here; this class neither parses
 * nor evaluates it.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class DCSpecDerivedItem extends UdfAccessor implements DataInfo<DCSpecDerivedItemKey>
{
	private DCSpecDerivedItemKey key;
	private String dataType;
	private String derivedType;
	/**
	 * Kept as raw text, with no syntax check when it is set.
	 */
	private String derivedExpression;
	
	@Override
	public DCSpecDerivedItemKey getKey()
	{
		return key;
	}
	
	@Override
	public void setKey(DCSpecDerivedItemKey key)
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
	
	public String getDerivedType()
	{
		return derivedType;
	}
	
	public void setDerivedType(String derivedType)
	{
		this.derivedType = derivedType;
	}
	
	public String getDerivedExpression()
	{
		return derivedExpression;
	}
	
	public void setDerivedExpression(String derivedExpression)
	{
		this.derivedExpression = derivedExpression;
	}
}
