/*
 * Key of two longs, DCDataId and referenceDCDataId, treated as one KeyInfo. Nothing here stops
 * both parts from holding the same value.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class DCDataReferenceKey extends FieldAccessor implements KeyInfo
{
	private long DCDataId;
	/**
	 * Also defaults to 0, so a key with neither part set reads as the pair (0, 0).
	 */
	private long referenceDCDataId;
	
	public long getDCDataId()
	{
		return DCDataId;
	}
	
	public void setDCDataId(long dCDataId)
	{
		DCDataId = dCDataId;
	}
	
	public long getReferenceDCDataId()
	{
		return referenceDCDataId;
	}
	
	public void setReferenceDCDataId(long referenceDCDataId)
	{
		this.referenceDCDataId = referenceDCDataId;
	}
}
