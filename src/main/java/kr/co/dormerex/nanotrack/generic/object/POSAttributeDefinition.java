/*
 * A mutable bean that describes one attribute: its name, data type, caption, primary-key flag,
 * alias and owning type name. The first four field names match columns selected by the POS
 * condition and policy definition queries. The bean adds no validation; every value is stored
 * exactly as it is given.
 */
package kr.co.dormerex.nanotrack.generic.object;

import java.io.Serializable;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class POSAttributeDefinition  extends UdfAccessor  implements Serializable
{
	private String attributeName;
	private String dataType;
	private String caption;
	/**
	 * Kept as a String flag rather than a boolean, matching the primaryKeyFlag column.
	 */
	private String primaryKeyFlag;
	private String attributeAliasName;
	private String typeName;

	/**
	 * Leaves every field null so a mapper can fill them in through the setters.
	 */
	public POSAttributeDefinition()
	{
		
	}
	
	/**
	 * Assigns all six values directly, with no checks, so null or empty arguments are stored as
	 * they are.
	 */
	public POSAttributeDefinition(String attributeName, String dataType, String caption, String primaryKeyFlag, String attributeAliasName, String typeName)
	{
		this.attributeName = attributeName;
		this.dataType = dataType;
		this.caption = caption;
		this.primaryKeyFlag = primaryKeyFlag;
		this.attributeAliasName = attributeAliasName;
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
	public String getDataType()
	{
		return dataType;
	}
	public void setDataType(String dataType)
	{
		this.dataType = dataType;
	}
	public String getCaption()
	{
		return caption;
	}
	public void setCaption(String caption)
	{
		this.caption = caption;
	}
	public String getPrimaryKeyFlag()
	{
		return primaryKeyFlag;
	}
	public void setPrimaryKeyFlag(String primaryKeyFlag)
	{
		this.primaryKeyFlag = primaryKeyFlag;
	}
	public String getAttributeAliasName()
	{
		return attributeAliasName;
	}
	public void setAttributeAliasName(String attributeAliasName)
	{
		this.attributeAliasName = attributeAliasName;
	}
	public String getTypeName()
	{
		return typeName;
	}
	public void setTypeName(String typeName)
	{
		this.typeName = typeName;
	}
}
