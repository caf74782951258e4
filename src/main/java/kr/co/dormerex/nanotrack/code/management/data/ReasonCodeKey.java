/*
 * Identifies a reason code by factory name, reason code type and the code itself.
 * ReasonCodeService and ReasonCode are parameterised with this key type.
 */
package kr.co.dormerex.nanotrack.code.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;

public class ReasonCodeKey implements KeyInfo
{
	/**
	 * All three fields stay null until set.
	 */
	private String factoryName;
	
	private String reasonCodeType;

	private String reasonCode;
	
	public String getFactoryName()
	{
		return factoryName;
	}

	public String getReasonCodeType()
	{
		return reasonCodeType;
	}

	public String getReasonCode()
	{
		return reasonCode;
	}

	public void setFactoryName(String factoryName)
	{
		this.factoryName = factoryName;
	}
	
	public void setReasonCodeType(String reasonCodeType)
	{
		this.reasonCodeType = reasonCodeType;
	}
	
	public void setReasonCode(String reasonCode)
	{
		this.reasonCode = reasonCode;
	}
}
