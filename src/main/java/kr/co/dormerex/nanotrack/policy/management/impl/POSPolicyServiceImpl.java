/*
 * Answers a POS policy lookup. It turns the list of conditions into a name-to-value map, passes
 * that map with the policy name to GenericServiceProxy's PosPolicyMap, and wraps each result it
 * returns in a PolicyData. The results keep the order the map returns them in.
 */
package kr.co.dormerex.nanotrack.policy.management.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.pos.PosPolicyData;
import kr.co.dormerex.nanotrack.policy.management.POSPolicyService;
import kr.co.dormerex.nanotrack.policy.management.data.PolicyData;
import kr.co.dormerex.nanotrack.policy.management.data.PolicyDataList;
import kr.co.dormerex.nanotrack.policy.management.info.ConditionInfo;

/**
 * Reads the POS tables through the PosPolicyMap that the generic services load.
 */
public class POSPolicyServiceImpl implements POSPolicyService {

	@Override
	public PolicyDataList allPoliciesByPolicy(String policyName, List<ConditionInfo> conditionInfos) throws NotFoundSignal, FrameworkErrorSignal {
		// A condition named twice keeps its last value.
		Map<String, Object> bindSet = new HashMap<String, Object>();
		// Only the name and value of each condition go into the map; its type is not used. A null
		// list throws NullPointerException. With duplicate names, such as "factoryName" with "F1"
		// and then "F2", the map keeps "F2".
		for (ConditionInfo conditionInfo : conditionInfos)
			bindSet.put(conditionInfo.getName(), conditionInfo.getValue());

		PolicyDataList policyDataList = new PolicyDataList();
		// An empty result leaves the list empty, and that empty list is returned.
		for (PosPolicyData posPolicyData : GenericServiceProxy.getPosPolicyMap().getPosDataByPolicyName(policyName, bindSet)) {
			PolicyData policyData = new PolicyData();
			policyData.setPolicyName(posPolicyData.getPolicyName());
			policyData.setConditionName(posPolicyData.getConditionName());
			// The rows list is handed over by reference, not copied, so PolicyData.getValues()
			// sees that same list.
			policyData.setPosPolicyData(posPolicyData.getPosPolicyData());
			policyDataList.getPolicyD().add(policyData);
		}
		return policyDataList;
	}
}
