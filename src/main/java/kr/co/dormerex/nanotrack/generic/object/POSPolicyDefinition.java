/*
 * Describes one policy by its name, multiplicity and type name, along with the list of attribute
 * definitions that belong to it. The three string fields match columns of SELECT_ALL_POLICYDEFS.
 */
package kr.co.dormerex.nanotrack.generic.object;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class POSPolicyDefinition implements Serializable
{
	private String policyName;
	private String policyMultiplicity;
	private String policyTypeName;
	
	/**
	 * Starts as an empty list, so callers can append without a null check unless a setter call has
	 * replaced it with null.
	 */
	List<POSPolicyAttributeDefinition> attributeNames = new ArrayList<POSPolicyAttributeDefinition>();
	
	public String getPolicyName()
	{
		return policyName;
	}
	public void setPolicyName(String policyName)
	{
		this.policyName = policyName;
	}
	public String getPolicyMultiplicity()
	{
		return policyMultiplicity;
	}
	public void setPolicyMultiplicity(String policyMultiplicity)
	{
		this.policyMultiplicity = policyMultiplicity;
	}
	public String getPolicyTypeName()
	{
		return policyTypeName;
	}
	public void setPolicyTypeName(String policyTypeName)
	{
		this.policyTypeName = policyTypeName;
	}
	/**
	 * Returns the held list itself, so additions made through it change this definition.
	 */
	public List<POSPolicyAttributeDefinition> getAttributeNames()
	{
		return attributeNames;
	}
	/**
	 * Replaces the list reference; later changes to the passed list are seen here.
	 */
	public void setAttributeNames(List<POSPolicyAttributeDefinition> attributeNames)
	{
		this.attributeNames = attributeNames;
	}
}
