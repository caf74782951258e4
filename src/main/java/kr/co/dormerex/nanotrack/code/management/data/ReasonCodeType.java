/*
 * Holds only its ReasonCodeTypeKey, reached through the DataInfo key accessors; it declares no
 * other fields of its own.
 */
package kr.co.dormerex.nanotrack.code.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A type of reason code.
 */
public class ReasonCodeType extends UdfAccessor implements DataInfo<ReasonCodeTypeKey>
{
	private ReasonCodeTypeKey key;

	@Override
	public ReasonCodeTypeKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(ReasonCodeTypeKey key)
	{
		this.key = key;
	}
}
