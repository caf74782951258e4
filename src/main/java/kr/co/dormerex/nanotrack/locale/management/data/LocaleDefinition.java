/*
 * Holds one locale row as a data object whose only state is its key; getKey returns null until
 * setKey has been called.
 */
package kr.co.dormerex.nanotrack.locale.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A locale the resources are defined for.
 */
public class LocaleDefinition extends UdfAccessor implements DataInfo<LocaleDefinitionKey>
{
	private LocaleDefinitionKey key;

	@Override
	public LocaleDefinitionKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(LocaleDefinitionKey key)
	{
		this.key = key;
	}
}
