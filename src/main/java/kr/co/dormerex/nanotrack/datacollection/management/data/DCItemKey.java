/*
 * Key made of the item name alone, so two items with the same name give equal key values; the name
 * is stored unchecked.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * Key of an item: its name.
 */
public class DCItemKey extends FieldAccessor implements KeyInfo
{
	private String itemName;

	public String getItemName()
	{
		return itemName;
	}

	public void setItemName(String itemName)
	{
		this.itemName = itemName;
	}
}
