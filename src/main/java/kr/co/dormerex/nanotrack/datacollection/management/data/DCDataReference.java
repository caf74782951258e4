/*
 * Pairs a DCDataReferenceKey with a reference type string, as a DataInfo record built on
 * UdfAccessor. The key object carries the identity and the type is the only other stored value.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class DCDataReference extends UdfAccessor implements DataInfo<DCDataReferenceKey>
{
	/**
	 * Null until setKey is called, and the getter returns this same instance rather than a copy.
	 */
	private DCDataReferenceKey key;
	private String            referenceType;
	
	@Override
	public DCDataReferenceKey getKey()
	{
		return key;
	}
	
	@Override
	public void setKey(DCDataReferenceKey key)
	{
		this.key = key;
	}
	
	public String getReferenceType()
	{
		return referenceType;
	}
	
	public void setReferenceType(String referenceType)
	{
		this.referenceType = referenceType;
	}
}
