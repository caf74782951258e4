package kr.co.dormerex.nanotrack.policy.management.data;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.pos.PosPolicyData;

import org.apache.commons.collections.map.ListOrderedMap;

/**
 * The rows one condition of a POS policy found; getValues names them as the policy's callers do.
 */
public class PolicyData extends PosPolicyData {

	public List<ListOrderedMap> getValues() {
		return getPosPolicyData();
	}
}
