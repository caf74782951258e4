/*
 * Holds the three strings that together pick out one resource; each starts null and is set on its
 * own, with no check that all three are present.
 */
package kr.co.dormerex.nanotrack.locale.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * Three-part key: system, resource type and resource name.
 */
public class LocaleResourceKey extends FieldAccessor implements KeyInfo
{
	/**
	 * The same three names appear as the last three fields of LocaleResourceValueKey, so a
	 * resource key's values can be copied across field by field.
	 */
	private String systemName;
	private String resourceType;
	private String resourceName;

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
