package kr.co.dormerex.nanotrack.policy;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.policy.management.POSPolicyService;
import kr.co.dormerex.nanotrack.policy.management.util.PosPolicyUtil;

/**
 * Static lookups of the POS policy service and its condition helper; each call asks BundleUtil
 * again.
 */
public class PolicyServiceProxy {

	public static POSPolicyService getPOSPolicyService() {
		return (POSPolicyService) BundleUtil.getBundleServiceClass(POSPolicyService.class);
	}

	public static PosPolicyUtil getPosPolicyUtil() {
		return (PosPolicyUtil) BundleUtil.getBundleServiceClass(PosPolicyUtil.class);
	}
}
