/*
 * Service contract for locale resource records: beyond the generic keyed operations it lists
 * resources nested under a parent name and the distinct resource types of a system, which
 * DBLocaleManager iterates when building its bundles.
 */
package kr.co.dormerex.nanotrack.locale.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.locale.management.data.LocaleResource;
import kr.co.dormerex.nanotrack.locale.management.data.LocaleResourceKey;

import org.apache.commons.collections.map.ListOrderedMap;

/**
 * Locale resource service interface class
 *
 */
public interface LocaleResourceService extends CommonService<LocaleResourceKey, LocaleResource> {
	
	public List<LocaleResource> getSubResourceListBySuper(String systemName, String resourceType, String superbut);
	
	public List<LocaleResource> getSubResourceListBySuper(LocaleResource sResource);
	
	public List<ListOrderedMap> getResourceTypeList(String systemName);
}
