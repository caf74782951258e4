package kr.co.dormerex.nanotrack.durable;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.durable.management.DurableService;

/**
 * Static lookup of the durable service; each call asks BundleUtil again.
 */
public class DurableServiceProxy {

	public static DurableService getDurableService() {
		return (DurableService) BundleUtil.getBundleServiceClass(DurableService.class);
	}
}
