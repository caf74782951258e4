/*
 * Service contract for translated resource values with one added query, getAllByLocale, which
 * returns the values stored for one locale name, system and resource type and declares the
 * framework's not-found and error signals.
 */
package kr.co.dormerex.nanotrack.locale.management;

import java.util.List;

import kr.co.dormerex.nanoframe.exception.nanoFrameErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.locale.management.data.LocaleResourceValue;
import kr.co.dormerex.nanotrack.locale.management.data.LocaleResourceValueKey;

/**
 * Locale defined resource service interface class
 * 
 */
public interface LocaleResourceValueService extends CommonService<LocaleResourceValueKey, LocaleResourceValue> {

	public List<LocaleResourceValue> getAllByLocale(String localeName, String systemName, String resourceType) throws NotFoundSignal, nanoFrameErrorSignal;

}
