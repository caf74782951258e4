/*
 * Base locale manager that caches, per system name, the chosen Locale and a map from resource type
 * to Properties. Subclasses fill both maps in reload(localeName, systemName); reload(systemName)
 * delegates with a null locale name. Lookups only read these maps, never the source, and fall back
 * to a default string.
 */
package kr.co.dormerex.nanotrack.locale.management.impl;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import kr.co.dormerex.nanotrack.locale.management.LocaleManager;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * abstract locale manager
 *
 */
public abstract class AbstractLocaleManager implements LocaleManager {

	protected Log log = LogFactory.getLog(getClass());

	protected Map<String, Locale> localeMap;

	protected Map<String, Map<String, Properties>> resourceMap;

	/**
	 * Default constructor
	 */
	public AbstractLocaleManager() {
		localeMap = new HashMap<String, Locale>(0);
		resourceMap = new HashMap<String, Map<String, Properties>>(0);
	}

	@Override
	public Locale getLocale(String systemName)
  {
    return this.localeMap.get(systemName);
  }
	
	@Override
	public void reload(String systemName)
	{
		reload(null, systemName);
	}

	public abstract void reload(String localeName, String systemName);

	@Override
	public String format(String systemName, String resourceType, String key, Object... args) {
		String rsValue = getString(systemName, resourceType, key);
		// MessageFormat treats single quotes and braces specially, so a literal apostrophe in a
		// resource must be doubled; a missing key formats the marker string instead.
		return MessageFormat.format(rsValue, args);
	}

	@Override
	public String getString(String systemName, String resourceType, String key) {
		// Example: systemName A, resourceType B and key C give the marker !A:B:C!, which keeps
		// missing entries visible in output.
		String defaultValue = new StringBuilder("!").append(systemName).append(":").append(resourceType).append(":").append(key).append("!").toString();
		return getString(systemName, resourceType, key, defaultValue);
	}

	@Override
	public String getString(String systemName, String resourceType, String key, String defaultValue) {
		
		Map<String, Properties> systemResourceMap = this.resourceMap.get(systemName);
		if ( systemResourceMap == null)
			return defaultValue;
				
		Properties resource = systemResourceMap.get(resourceType);
		if (resource == null)
			return defaultValue;
		String value = resource.getProperty(key, defaultValue);
		// The database loader writes the text null for rows without a value, so such entries count
		// as missing here too.
		if (StringUtils.isEmpty(value) || "null".equalsIgnoreCase(value))
			return defaultValue;
		return value;
	}

}
