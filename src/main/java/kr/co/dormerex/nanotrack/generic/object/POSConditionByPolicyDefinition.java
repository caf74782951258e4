/*
 * Maps one POS policy name to its condition names. There is no list setter: the getter returns the
 * held list, so callers fill it in place, and its order is the search order.
 */
package kr.co.dormerex.nanotrack.generic.object;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The conditions of a POS policy, in search order (POSPolicyConditionDef).
 */
public class POSConditionByPolicyDefinition implements Serializable
{
	private String policyName;
	/**
	 * Starts empty and never null.
	 */
	private List<String> conditionNames = new ArrayList<String>();

	public String getPolicyName()
	{
		return policyName;
	}

	public void setPolicyName(String policyName)
	{
		this.policyName = policyName;
	}

	public List<String> getConditionNames()
	{
		return conditionNames;
	}
}
