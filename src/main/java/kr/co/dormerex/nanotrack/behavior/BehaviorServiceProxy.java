package kr.co.dormerex.nanotrack.behavior;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.behavior.management.BehaviorExecutor;

/**
 * Static lookup of the behavior executor; each call asks BundleUtil again.
 */
public class BehaviorServiceProxy {

	public static BehaviorExecutor getBehaviorExecutor() {
		return (BehaviorExecutor) BundleUtil.getBundleServiceClass(BehaviorExecutor.class);
	}
}
