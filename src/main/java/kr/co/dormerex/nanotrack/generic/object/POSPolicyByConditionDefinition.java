/*
 * Reverse index of the POS policy-condition definition: one condition name with the names of the
 * policies that use it. Callers fill the held list through its getter.
 */
package kr.co.dormerex.nanotrack.generic.object;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The POS policies that use a condition (POSPolicyConditionDef).
 */
public class POSPolicyByConditionDefinition implements Serializable
{
	private String conditionName;
	/**
	 * Starts empty and never null.
	 */
	private List<String> policyNames = new ArrayList<String>();

	public String getConditionName()
	{
		return conditionName;
	}

	public void setConditionName(String conditionName)
	{
		this.conditionName = conditionName;
	}

	public List<String> getPolicyNames()
	{
		return policyNames;
	}
}
