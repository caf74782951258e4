/*
 * Database-backed service for translated resource values, running its query through the inherited
 * select of CommonServiceDAO.
 */
package kr.co.dormerex.nanotrack.locale.management.impl;

import java.util.List;

import kr.co.dormerex.nanoframe.exception.nanoFrameErrorSignal;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.locale.management.LocaleResourceValueService;
import kr.co.dormerex.nanotrack.locale.management.data.LocaleResourceValue;
import kr.co.dormerex.nanotrack.locale.management.data.LocaleResourceValueKey;

/**
 * Locale defined resource service implementation class
 *
 */
public class LocaleResourceValueServiceImpl extends CommonServiceDAO<LocaleResourceValueKey, LocaleResourceValue> implements LocaleResourceValueService {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * kr.co.dormerex.nanotrack.locale.management.LocaleResourceValueService#getAllByLocale
	 * (java.lang.String, java.lang.String, java.lang.String)
	 */
	public List<LocaleResourceValue> getAllByLocale(String localeName, String systemName, String resourceType) throws NotFoundSignal, nanoFrameErrorSignal {
		// Matches the locale name exactly, with no fallback to a shorter locale code as
		// DBLocaleManager has, and orders the values by resource name; e.g. ko_KR returns only
		// rows stored under ko_KR.
		String condition = " WHERE localeName = ? AND systemName=? AND resourceType = ? ORDER BY resourceName";
		return select(condition, new Object[] { localeName, systemName, resourceType });
	}
}
