package kr.co.dormerex.nanotrack.datacollection.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A measured value of a sample, item and site, or a value derived from them (derivedItemName other
 * than "-").
 */
public class DCDataResult extends UdfAccessor implements DataInfo<DCDataResultKey>
{
	private DCDataResultKey key;
	private String dataType;
	private String result;

	@Override
	public DCDataResultKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(DCDataResultKey key)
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

	public String getResult()
	{
		return result;
	}

	public void setResult(String result)
	{
		this.result = result;
	}
}
