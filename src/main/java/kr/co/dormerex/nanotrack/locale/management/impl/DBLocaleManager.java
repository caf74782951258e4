/*
 * Loads locale resources from database tables: reload resolves the Locale, builds one Properties
 * per resource type of the system, then replaces that system's entries in the inherited maps. One
 * SQL text outer-joins LocaleResourceValue once per locale level, and COALESCE picks the most
 * specific non-null value for each resource name, so fallback happens per key. The query runs once
 * per resource type returned by LocaleResourceService, with only the resourceType parameter
 * changing.
 */
package kr.co.dormerex.nanotrack.locale.management.impl;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import kr.co.dormerex.nanoframe.util.sys.SystemPropHelper;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.locale.LocaleServiceProxy;
import kr.co.dormerex.nanotrack.locale.management.util.LocaleUtil;

import org.apache.commons.collections.map.ListOrderedMap;
import org.apache.commons.lang.StringUtils;

/**
 * locale manager for an database source
 * 
 */
public class DBLocaleManager extends AbstractLocaleManager {

	@Override
	public void reload(String localeName, String systemName) {
		Locale locale = LocaleUtil.getLocale(localeName);
    // Both inherited maps are written only after loading finishes.
    Map<String, Properties> resource = getLocaleResource(locale, systemName);
    
    this.localeMap.put(systemName, locale);
    this.resourceMap.put(systemName, resource);
	}

	private Map<String, Properties> getLocaleResource(Locale locale, String systemName) {

		// Parameters shared by every run of the query; systemName and the locale codes are set
		// once and resourceType is overwritten per type.
		Map namedParams = new HashMap();
		// priority : variant >> country >> language >> en

		String Select = "SELECT d.resourceName, COALESCE( ";

		String From = new StringBuilder("FROM LocaleResource d, ").append(SystemPropHelper.CR).toString();

		String Where = "WHERE ";
		// Country and variant levels are added only when the locale has a country, so a variant
		// without a country is ignored. Example for ko_KR: COALESCE(co, la, en) with contry=ko_KR,
		// language=ko, en=en.
		if (StringUtils.isNotEmpty(locale.getCountry())) {
			if (StringUtils.isNotEmpty(locale.getVariant())) {
				Select = new StringBuilder(String.valueOf(Select)).append("va.ResourceValue, ").toString();

				From = new StringBuilder(String.valueOf(From)).append("( SELECT * FROM LocaleResourceValue t WHERE t.localeName = :variant AND t.systemname = :systemName AND t.resourceType = :resourceType ) va, ").append(SystemPropHelper.CR).toString();

				Where = new StringBuilder(String.valueOf(Where)).append("d.resourceName = va.resourceName (+) ").append(SystemPropHelper.CR).toString();

				Where = new StringBuilder(String.valueOf(Where)).append("AND ").toString();

				// Variant codes join language, country and variant with underscores.
				namedParams.put("variant", String.valueOf(locale.getLanguage()) + "_" + locale.getCountry() + "_" + locale.getVariant());
			}
			Select = new StringBuilder(String.valueOf(Select)).append("co.ResourceValue, ").toString();
			From = new StringBuilder(String.valueOf(From)).append("( SELECT * FROM LocaleResourceValue t WHERE t.localeName = :contry AND t.systemname = :systemName AND t.resourceType = :resourceType ) co, ").append(SystemPropHelper.CR).toString();

			Where = new StringBuilder(String.valueOf(Where)).append("d.resourceName = co.resourceName (+) ").append(SystemPropHelper.CR).toString();

			Where = new StringBuilder(String.valueOf(Where)).append("AND ").toString();

			namedParams.put("contry", String.valueOf(locale.getLanguage()) + "_" + locale.getCountry());
		}
		// language
		Select = new StringBuilder(String.valueOf(Select)).append("la.ResourceValue, ").toString();

		From = new StringBuilder(String.valueOf(From)).append("( SELECT * FROM LocaleResourceValue t WHERE t.localeName = :language AND t.systemname = :systemName AND t.resourceType = :resourceType ) la, ").append(SystemPropHelper.CR).toString();

		Where = new StringBuilder(String.valueOf(Where)).append("d.resourceName = la.resourceName (+) ").append(SystemPropHelper.CR).toString();

		Where = new StringBuilder(String.valueOf(Where)).append("AND ").toString();

		namedParams.put("language", locale.getLanguage());

		// en is always the last COALESCE argument, so English fills any key the more specific
		// levels lack.
		Select = new StringBuilder(String.valueOf(Select)).append("en.ResourceValue) as resourceValue ").append(SystemPropHelper.CR).toString();
		From = new StringBuilder(String.valueOf(From)).append("( SELECT * FROM LocaleResourceValue t WHERE t.localeName = :en AND t.systemname = :systemName AND t.resourceType = :resourceType ) en ").append(SystemPropHelper.CR).toString();
		Where = new StringBuilder(String.valueOf(Where)).append("d.resourceName = en.resourceName (+) ").append(SystemPropHelper.CR).toString();
		namedParams.put("en", "en");
		// The base table d is the preserved side of every (+) join, so each resource name of the
		// system and type yields a row even when no translation matches.
		Where = new StringBuilder(String.valueOf(Where)).append("AND d.systemName = :systemName").append(SystemPropHelper.CR).toString();
		namedParams.put("systemName", systemName);
		Where = new StringBuilder(String.valueOf(Where)).append("AND d.resourceType = :resourceType").toString();

		String query = new StringBuilder(String.valueOf(Select)).append(From).append(Where).toString();

		Map bundleMap = new HashMap();

		// Each row is a map whose resourceType entry names one type; a failure for one type is
		// logged and that type is left out while the others still load.
		List<ListOrderedMap> resourceType = LocaleServiceProxy.getLocaleResourceService().getResourceTypeList(systemName);

		for (ListOrderedMap listOrderedMap : resourceType)
			try {
				String type = (String)listOrderedMap.get("resourceType");
				namedParams.put("resourceType", type);
				Properties ds = getLocaleResource(query, namedParams);
				bundleMap.put(type, ds);
			} catch (Exception ex) {
				log.error(ex);
			}
		return bundleMap;
	}

	/**
	 * Runs the query and rewrites the rows as key=value lines for Properties.load; a null value
	 * becomes the text null, and backslashes, leading spaces or separators in stored names and
	 * values are interpreted by the properties syntax.
	 */
	private Properties getLocaleResource(String query, Map<String, Object> namedParams) throws IOException {
		List l = GenericServiceProxy.getSqlMesTemplate().queryForList(query, namedParams);
		StringBuilder sb = new StringBuilder();
		for (Iterator localIterator = l.iterator(); localIterator.hasNext();) {
			Map objects = (Map) localIterator.next();
			sb.append(objects.get("resourceName") + "=" + objects.get("resourceValue"));
			sb.append(SystemPropHelper.CR);
		}
		
		StringReader reader = new StringReader(sb.toString());
		Properties props = new Properties();
		props.load(reader);
		return props;
	}

}
