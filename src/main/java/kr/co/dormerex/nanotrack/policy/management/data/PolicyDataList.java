package kr.co.dormerex.nanotrack.policy.management.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The results of a POS policy lookup, one PolicyData per condition that found rows.
 */
public class PolicyDataList {
	private List<PolicyData> policyD = new ArrayList<PolicyData>();

	public List<PolicyData> getPolicyD() {
		return policyD;
	}

	public void setPolicyD(List<PolicyData> policyD) {
		this.policyD = policyD;
	}
}
