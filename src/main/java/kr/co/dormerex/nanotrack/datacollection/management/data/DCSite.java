/*
 * Site record holding only its DCSiteKey; any further values come through the user-defined fields
 * of UdfAccessor.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A data collection site.
 */
public class DCSite extends UdfAccessor implements DataInfo<DCSiteKey>
{
	private DCSiteKey key;

	@Override
	public DCSiteKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(DCSiteKey key)
	{
		this.key = key;
	}
}
