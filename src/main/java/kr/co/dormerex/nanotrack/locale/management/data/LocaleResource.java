package kr.co.dormerex.nanotrack.locale.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A resource name of one system and resource type; its texts per locale are LocaleResourceValue
 * rows.
 */
public class LocaleResource extends UdfAccessor implements DataInfo<LocaleResourceKey>
{
	private LocaleResourceKey key;

	@Override
	public LocaleResourceKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(LocaleResourceKey key)
	{
		this.key = key;
	}
}
