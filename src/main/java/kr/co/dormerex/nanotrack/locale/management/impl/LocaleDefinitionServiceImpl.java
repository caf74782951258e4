/*
 * Database-backed locale definition service built on the generic CommonServiceDAO, whose inherited
 * select runs the queries.
 */
package kr.co.dormerex.nanotrack.locale.management.impl;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.locale.management.LocaleDefinitionService;
import kr.co.dormerex.nanotrack.locale.management.data.LocaleDefinition;
import kr.co.dormerex.nanotrack.locale.management.data.LocaleDefinitionKey;

/**
 * Locale definition service implementation
 *
 */
public class LocaleDefinitionServiceImpl extends CommonServiceDAO<LocaleDefinitionKey, LocaleDefinition> implements LocaleDefinitionService {

	/*
	 * (non-Javadoc)
	 * 
	 * @see kr.co.dormerex.nanotrack.locale.management.LocaleDefinitionService#
	 * getAll()
	 */
	public List<LocaleDefinition> getAll() {
		// Passes an empty condition and no arguments, so no condition of its own is added to the
		// inherited select.
		return select("", new Object[0]);
	}

}
