/*
 * Stand-in for the nanoFrame framework's ObjectAttributeDef: one attribute of a row class, as the
 * ObjectAttributeDef table defines it ("Standard" for a declared field, "ExtendedC" for a UDF
 * column).
 */
package kr.co.dormerex.nanoframe.orm;

public class ObjectAttributeDef
{
	private String typeName;
	private String attributeName;
	private String attributeType;
	private String primaryKeyFlag;
	private String defaultValue;

	public String getTypeName()
	{
		return typeName;
	}

	public void setTypeName(String typeName)
	{
		this.typeName = typeName;
	}

	public String getAttributeName()
	{
		return attributeName;
	}

	public void setAttributeName(String attributeName)
	{
		this.attributeName = attributeName;
	}

	public String getAttributeType()
	{
		return attributeType;
	}

	public void setAttributeType(String attributeType)
	{
		this.attributeType = attributeType;
	}

	public String getPrimaryKeyFlag()
	{
		return primaryKeyFlag;
	}

	public void setPrimaryKeyFlag(String primaryKeyFlag)
	{
		this.primaryKeyFlag = primaryKeyFlag;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue)
	{
		this.defaultValue = defaultValue;
	}
}
