/*
 * A POS condition name with its attribute definitions. There is no list setter: the getter returns
 * the held list, so callers add to it in place, and the list order is the position order.
 */
package kr.co.dormerex.nanotrack.generic.object;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A POS condition (POSConditionDef) with its attributes in position order.
 */
public class POSConditionDefinition implements Serializable
{
	private String conditionName;
	/**
	 * Holds attribute definitions despite the field's name; it starts empty and is never null.
	 */
	private List<POSConditionAttributeDefinition> attributeNames = new ArrayList<POSConditionAttributeDefinition>();

	public String getConditionName()
	{
		return conditionName;
	}

	public void setConditionName(String conditionName)
	{
		this.conditionName = conditionName;
	}

	public List<POSConditionAttributeDefinition> getAttributeNames()
	{
		return attributeNames;
	}
}
