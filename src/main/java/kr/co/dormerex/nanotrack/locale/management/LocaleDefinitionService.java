/*
 * Service contract for locale definition records, adding a getAll list query to the generic keyed
 * CommonService operations.
 */
package kr.co.dormerex.nanotrack.locale.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.locale.management.data.LocaleDefinition;
import kr.co.dormerex.nanotrack.locale.management.data.LocaleDefinitionKey;

/**
 * Locale definition service interface class
 * 
 */
public interface LocaleDefinitionService extends CommonService<LocaleDefinitionKey, LocaleDefinition> {
	
	public List<LocaleDefinition> getAll();
	
}
