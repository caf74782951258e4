package kr.co.dormerex.nanotrack.processoperationspec.management;

import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonAttributeService;
import kr.co.dormerex.nanotrack.processoperationspec.management.data.ProcessOperationSpec;
import kr.co.dormerex.nanotrack.processoperationspec.management.data.ProcessOperationSpecKey;

/**
 * Process operation versions and their attributes (tables POSpecAttribute and
 * POSpecAttributeHistory).
 */
public interface ProcessOperationSpecService extends CommonAttributeService<ProcessOperationSpecKey, ProcessOperationSpec> {

	/**
	 * The version of the operation whose activeState is Spec_Active; NotFoundSignal when none is.
	 */
	String getActiveVersion(String factoryName, String processOperationName)
			throws NotFoundSignal, FrameworkErrorSignal;
}
