/*
 * Holds the rows one policy query returned for a single condition, with the condition and policy
 * names that produced them, so that callers can tell which condition matched.
 */
package kr.co.dormerex.nanotrack.generic.pos;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.collections.map.ListOrderedMap;

public class PosPolicyData implements Serializable {
	/**
	 * One element per result row, as returned by the query in getPosDataByConditionPolicyName;
	 * that method only builds this object when the list is non-empty.
	 */
	private List<ListOrderedMap> posPolicyData;
	private String conditionName;
	private String policyName;
	
	public List<ListOrderedMap> getPosPolicyData() {
		return posPolicyData;
	}
	public void setPosPolicyData(List<ListOrderedMap> posPolicyData) {
		this.posPolicyData = posPolicyData;
	}
	public String getConditionName() {
		return conditionName;
	}
	public void setConditionName(String conditionName) {
		this.conditionName = conditionName;
	}
	public String getPolicyName() {
		return policyName;
	}
	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}	
	
	@Override
	public String toString() {
		// Renders policyName, then conditionName, then the rows; a field that is still null
		// appears as the text "null".
		StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append("policyName=");
		builder.append(this.policyName);
		builder.append(", ");
		builder.append("conditionName=");
		builder.append(this.conditionName);
		builder.append(", ");
		builder.append("posPolicyData=");
		builder.append(this.posPolicyData);
		builder.append("}");		
		return builder.toString();
	}
}
