/*
 * Holds the four strings naming one locale text: a locale name as in LocaleDefinitionKey plus the
 * three parts of LocaleResourceKey. Nothing here builds it from those keys or checks it against
 * them, and every field starts null.
 */
package kr.co.dormerex.nanotrack.locale.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * Four-part key: the locale of a text and the resource it belongs to.
 */
public class LocaleResourceValueKey extends FieldAccessor implements KeyInfo
{
	/**
	 * Each of the four setters only stores its argument; none clears or fills the others.
	 */
	private String localeName;
	private String systemName;
	private String resourceType;
	private String resourceName;

	public String getLocaleName()
	{
		return localeName;
	}

	public void setLocaleName(String localeName)
	{
		this.localeName = localeName;
	}

	public String getSystemName()
	{
		return systemName;
	}

	public void setSystemName(String systemName)
	{
		this.systemName = systemName;
	}

	public String getResourceType()
	{
		return resourceType;
	}

	public void setResourceType(String resourceType)
	{
		this.resourceType = resourceType;
	}

	public String getResourceName()
	{
		return resourceName;
	}

	public void setResourceName(String resourceName)
	{
		this.resourceName = resourceName;
	}
}
