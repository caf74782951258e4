/*
 * Finds an operation's active version through the select inherited from CommonAttributeServiceDAO,
 * using a WHERE clause and bound values.
 */
package kr.co.dormerex.nanotrack.processoperationspec.management.impl;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonAttributeServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.processoperationspec.management.ProcessOperationSpecService;
import kr.co.dormerex.nanotrack.processoperationspec.management.data.ProcessOperationSpec;
import kr.co.dormerex.nanotrack.processoperationspec.management.data.ProcessOperationSpecKey;

public class ProcessOperationSpecServiceImpl extends CommonAttributeServiceDAO<ProcessOperationSpecKey, ProcessOperationSpec> implements ProcessOperationSpecService
{
	@Override
	public String getActiveVersion(String factoryName, String processOperationName)
			throws NotFoundSignal, FrameworkErrorSignal
	{
		// The bind values follow the placeholder order: factory, operation name, then the
		// Spec_Active constant compared with activeState.
		Object[] bindSet = { factoryName, processOperationName, GenericServiceProxy.getConstantMap().Spec_Active };

		// The query has no ORDER BY, so with several active rows the version of whichever row
		// comes first is returned.
		return select(" WHERE factoryName = ? AND processOperationName = ? AND activeState = ?", bindSet)
				.get(0).getKey().getProcessOperationVersion();
	}
}
