/*
 * Holds a two-part key made of a numeric DCDataId and an item name string, as a KeyInfo built on
 * FieldAccessor. The setters store values without checks.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class DCDataItemKey extends FieldAccessor implements KeyInfo
{
	/**
	 * This is a primitive long, so an unset id reads as 0, never null.
	 */
	private long   DCDataId;
	private String itemName;
	
	public long getDCDataId()
	{
		return DCDataId;
	}
	
	public void setDCDataId(long dCDataId)
	{
		DCDataId = dCDataId;
	}
	
	public String getItemName()
	{
		return itemName;
	}
	
	public void setItemName(String itemName)
	{
		this.itemName = itemName;
	}
}
