package kr.co.dormerex.nanotrack.behavior.management;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionKey;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;

import org.apache.commons.lang.StringUtils;

/**
 * Runs the policy list of a behavior on data the caller holds: no row is read, locked or stored
 * here, and the caller's event fields are used as they are.
 */
public class BehaviorExecutor {

	/**
	 * Runs the ObjectBehaviorPolicy list of behavior.typeName.operationName on the operation's
	 * policy bean, <data package>.policy.<Operation>Policy. The behavior defaults as in doWork.
	 */
	public void executeBehavior(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo, String typeName, String operationName)
			throws FrameworkErrorSignal {
		if (StringUtils.isEmpty(eventInfo.getBehaviorName()))
			eventInfo.setBehaviorName(GenericServiceProxy.getObjectBehaviorPolicyMap().getDefaultBehaviorName());

		List<String> policyNames = GenericServiceProxy.getObjectBehaviorPolicyMap().getPolicyNames(eventInfo.getBehaviorName(), typeName, operationName);
		if (policyNames == null)
			throw new FrameworkErrorSignal(ExceptionKey.NotDefineObjectBehaviorPolicy_Exception, eventInfo.getBehaviorName(), typeName, operationName);

		String className = StringUtils.removeEnd(newData.getClass().getPackage().getName(), ".data") + ".policy."
				+ StringUtils.capitalize(operationName) + "Policy";
		CommonPolicy policy = (CommonPolicy) BundleUtil.getBundleServiceClass(className);
		if (policy == null)
			throw new FrameworkErrorSignal(ExceptionKey.NoDefineServiceBean_Exception, className);

		for (String policyName : policyNames)
			policy.executePolicy(policy.getClass(), policyName, oldData, newData, eventInfo, transitionInfo);
	}
}
