/*
 * Static accessors that fetch each locale service from the bundle registry through
 * BundleUtil.getBundleServiceClass and cast it to the requested interface. Nothing is cached here,
 * so every call repeats the lookup; DBLocaleManager uses getLocaleResourceService while reloading.
 */
package kr.co.dormerex.nanotrack.locale;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.locale.management.LocaleDefinitionService;
import kr.co.dormerex.nanotrack.locale.management.LocaleManager;
import kr.co.dormerex.nanotrack.locale.management.LocaleResourceService;
import kr.co.dormerex.nanotrack.locale.management.LocaleResourceValueService;

/**
 * Locale service proxy class
 *
 */
public class LocaleServiceProxy {

	public static LocaleManager getLocaleManager() {
		// A null lookup result passes through the cast as null; any other result must implement
		// the requested interface.
		return (LocaleManager) BundleUtil.getBundleServiceClass(LocaleManager.class);
	}

	public static LocaleDefinitionService getLocaleDefinitionService() {
		return (LocaleDefinitionService) BundleUtil.getBundleServiceClass(LocaleDefinitionService.class);
	}

	public static LocaleResourceService getLocaleResourceService() {
		return (LocaleResourceService) BundleUtil.getBundleServiceClass(LocaleResourceService.class);
	}

	public static LocaleResourceValueService getLocaleResourceValueService() {
		return (LocaleResourceValueService) BundleUtil.getBundleServiceClass(LocaleResourceValueService.class);
	}

}
