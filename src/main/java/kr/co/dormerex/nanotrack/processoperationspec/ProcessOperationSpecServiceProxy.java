package kr.co.dormerex.nanotrack.processoperationspec;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.processoperationspec.management.ProcessOperationSpecService;

/**
 * Looks the process operation spec service up by its interface on every call.
 */
public class ProcessOperationSpecServiceProxy {

	public static ProcessOperationSpecService getProcessOperationSpecService() {
		return (ProcessOperationSpecService) BundleUtil.getBundleServiceClass(ProcessOperationSpecService.class);
	}
}
