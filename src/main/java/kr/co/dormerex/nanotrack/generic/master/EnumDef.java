/*
 * Holds one enum definition and its ordered list of values, which only same-package code can build
 * through the package-private constructor, setters and addEnumDefValue. When constantFlag is "Y",
 * each stored value is treated as a key into the shared ConstantMap's loaded definitions. In that
 * case the getters return the looked-up values instead of the stored ones.
 */
package kr.co.dormerex.nanotrack.generic.master;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanoframe.util.sys.SystemPropHelper;

import org.apache.commons.lang.StringUtils;

public class EnumDef implements Serializable {

	/**
	 * Source of lookups for constant-flagged values. It is null if the creating EnumMap had no
	 * ConstantMap set, and those lookups then throw.
	 */
	private ConstantMap constantMap;
	private String		enumName;
	private String		description;
	private String		accessType;
	private String		usage;
	private String		constantFlag;
	
	private List<EnumDefValue> enumDefValueList;
	
	EnumDef (ConstantMap constantMap)
	{
		this.enumDefValueList = new ArrayList<EnumDefValue>();
		this.constantMap = constantMap;
	}

	public String getEnumName() {
		return enumName;
	}

	void setEnumName(String enumName) {
		this.enumName = enumName;
	}

	public String getDescription() {
		return description;
	}

	void setDescription(String description) {
		this.description = description;
	}

	public String getAccessType() {
		return accessType;
	}

	void setAccessType(String accessType) {
		this.accessType = accessType;
	}

	public String getUsage() {
		return usage;
	}

	void setUsage(String usage) {
		this.usage = usage;
	}

	public String getConstantFlag() {
		return constantFlag;
	}

	void setConstantFlag(String constantFlag) {
		this.constantFlag = constantFlag;
	}

	public List<EnumDefValue> getEnumDefValueList() {
		return enumDefValueList;
	}
	
	boolean isExisted(String enumValue)
	{
		for (EnumDefValue enumDefValue : enumDefValueList)
		{
			if (StringUtils.equals(enumValue, enumDefValue.getEnumValue())) return true;
		}
		
		return false;
	}
	
	/**
	 * A repeated value does not add a second entry; only its default flag is replaced. List order
	 * therefore follows each value's first appearance.
	 */
	void addEnumDefValue(String enumValue, String defaultFlag)
	{
		for (EnumDefValue enumDefValue : enumDefValueList)
		{
			if (StringUtils.equals(enumValue, enumDefValue.getEnumValue()))
			{
				enumDefValue.setDefaultFlag(defaultFlag);
				return;
			}
		}
		
		EnumDefValue enumDefValue = new EnumDefValue();
		enumDefValue.setEnumName(enumName);
		enumDefValue.setEnumValue(enumValue);
		enumDefValue.setDefaultFlag(defaultFlag);
		
		enumDefValueList.add(enumDefValue);
	}
	
	/**
	 * Returns the first value flagged "Y" in list order. With constantFlag "Y", value
	 * "Lot_Created" and a loaded definition Lot_Created→"Created", the result is "Created".
	 * Returns null if nothing is flagged or the key has no definition.
	 */
	public String getEnumDefaultValue()
	{
		for (EnumDefValue enumDefValue : enumDefValueList)
		{			
			if ("Y".equals(enumDefValue.getDefaultFlag()))
			{
				if ("Y".equals(constantFlag))
					return constantMap.getConstantDefsMap().get(enumDefValue.getEnumValue());
				else
					return enumDefValue.getEnumValue();
			}
		}
		
		return null;
	}
	
	public String[] getEnumValues()
	{
		if ("Y".equals(constantFlag))
			return getEnumConstantValues();
		else
			return getEnumDefValues();		
	}
	
	public String[] getEnumDefValues()
	{
		String[] values = new String[enumDefValueList.size()];
		
		for (int i = 0; i < enumDefValueList.size(); i++)
		{
			EnumDefValue enumDefValue = enumDefValueList.get(i);
			values[i] = enumDefValue.getEnumValue();
		}
		
		return values;
	}
	
	/**
	 * Same length and order as the value list; an index whose value has no loaded definition holds
	 * null.
	 */
	public String[] getEnumConstantValues()
	{
		String[] values = new String[enumDefValueList.size()];
		
		for (int i = 0; i < enumDefValueList.size(); i++)
		{
			EnumDefValue enumDefValue = enumDefValueList.get(i);
			values[i] = constantMap.getConstantDefsMap().get(enumDefValue.getEnumValue());
		}
		
		return values;
	}
	
	public String toLogString()
	{
		StringBuffer strBuffer = new StringBuffer();
		
		for (EnumDefValue enumDefValue : enumDefValueList)
		{
			// rightPad pads but never shortens, so names over 30 or values over 40 characters push
			// the later columns right.
			strBuffer.append(StringUtils.rightPad(enumName, 30) + "\t");
			strBuffer.append(StringUtils.rightPad(enumDefValue.getEnumValue(), 40) + "\t");
			strBuffer.append(usage + "\t");
			strBuffer.append(constantFlag + "\t");
			strBuffer.append(enumDefValue.getDefaultFlag());
			strBuffer.append(SystemPropHelper.CR);
		}
		
		return strBuffer.toString();
	}
	
	public int getEnumDefValueCount() {
		return enumDefValueList.size();
	}
}
