package kr.co.dormerex.nanotrack.policy.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.policy.management.data.PolicyDataList;
import kr.co.dormerex.nanotrack.policy.management.info.ConditionInfo;

/**
 * Finds the values of a POS policy (policy on condition) for a set of conditions.
 */
public interface POSPolicyService {

	/**
	 * One PolicyData per condition of the policy that has rows for the given conditions, in the
	 * policy's search order. NotFoundSignal when no condition has any.
	 */
	public PolicyDataList allPoliciesByPolicy(String policyName, List<ConditionInfo> conditionInfos) throws NotFoundSignal, FrameworkErrorSignal;
}
