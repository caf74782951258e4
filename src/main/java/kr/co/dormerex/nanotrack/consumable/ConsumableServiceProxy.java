package kr.co.dormerex.nanotrack.consumable;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.consumable.management.ConsumableService;

/**
 * Static lookup of the consumable service; each call asks BundleUtil again.
 */
public class ConsumableServiceProxy {

	public static ConsumableService getConsumableService() {
		return (ConsumableService) BundleUtil.getBundleServiceClass(ConsumableService.class);
	}
}
