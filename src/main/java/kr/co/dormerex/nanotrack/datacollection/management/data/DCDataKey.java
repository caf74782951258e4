/*
 * Single-part key holding only a numeric DCDataId, which is passed through the getter and setter
 * unchanged.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class DCDataKey extends FieldAccessor implements KeyInfo
{
	/**
	 * Reads as 0 until it is set, so 0 cannot be told apart from an unset id.
	 */
	private long DCDataId;

	public long getDCDataId()
	{
		return DCDataId;
	}

	public void setDCDataId(long dCDataId)
	{
		DCDataId = dCDataId;
	}
}
