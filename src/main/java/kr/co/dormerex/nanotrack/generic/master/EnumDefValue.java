package kr.co.dormerex.nanotrack.generic.master;

import java.io.Serializable;

/**
 * One value of an EnumDef, with the flag that marks the default value.
 */
public class EnumDefValue implements Serializable
{
	private String enumName;
	private String enumValue;
	private String defaultFlag;

	public String getEnumName()
	{
		return enumName;
	}

	public void setEnumName(String enumName)
	{
		this.enumName = enumName;
	}

	public String getEnumValue()
	{
		return enumValue;
	}

	public void setEnumValue(String enumValue)
	{
		this.enumValue = enumValue;
	}

	public String getDefaultFlag()
	{
		return defaultFlag;
	}

	public void setDefaultFlag(String defaultFlag)
	{
		this.defaultFlag = defaultFlag;
	}
}
