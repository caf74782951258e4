package kr.co.dormerex.nanotrack.locale.management;

import java.util.Locale;

/**
 * Locale manager interface class
 *
 */
public interface LocaleManager {

	/**
	 * 
	 * @Name     getLocale
	 * @param systemName
	 * @return
	 */
	public Locale getLocale(String systemName);
	
	/**
	 * 
	 * @Name     reload
	 * @param systemName
	 */
	public void reload(String systemName);

	/**
	 * reload resource
	 * 
	 * @param localeName locale name(en/ko/ja, etc.)
	 * 
	 * @return void
	 */
	public void reload(String localeName, String systemName);

	/**
	 * get resource formatted with arguments
	 * 
	 * @param systemName, resourceType, key
	 * 
	 * @return
	 */
	public String format(String systemName, String resourceType, String key, Object ... args);
	
	/**
	 * get resource values
	 * 
	 * @param systemName, resourceType, key
	 * 
	 * @return
	 */
	public String getString(String systemName, String resourceType, String key);
	
	/**
	 * get resource values with default value
	 * 
	 * @param systemName, resourceType, key, default
	 * 
	 * @return
	 */
	public String getString(String systemName, String resourceType, String key, String defaultValue);

}
