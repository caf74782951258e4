/*
 * Wraps a data-collection item's key with user-defined fields from UdfAccessor; the item stores no
 * other value of its own.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A data collection item.
 */
public class DCItem extends UdfAccessor implements DataInfo<DCItemKey>
{
	private DCItemKey key;

	@Override
	public DCItemKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(DCItemKey key)
	{
		this.key = key;
	}
}
