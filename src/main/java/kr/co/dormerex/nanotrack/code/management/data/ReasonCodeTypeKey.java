/*
 * Identifies a reason code type by its name alone.
 */
package kr.co.dormerex.nanotrack.code.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;

public class ReasonCodeTypeKey implements KeyInfo
{
	/**
	 * Starts as an empty string, not null, though the setter accepts null.
	 */
	private String reasonCodeTypeName = "";

	public String getReasonCodeTypeName()
	{
		return reasonCodeTypeName;
	}

	public void setReasonCodeTypeName(String reasonCodeTypeName)
	{
		this.reasonCodeTypeName = reasonCodeTypeName;
	}
}
