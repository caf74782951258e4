/*
 * Wraps the single String that identifies a consumable; it is null until set, and the setter
 * stores it without trimming or checking.
 */
package kr.co.dormerex.nanotrack.consumable.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * A consumable is identified by its name alone.
 */
public class ConsumableKey extends FieldAccessor implements KeyInfo
{
	private String consumableName;

	public String getConsumableName()
	{
		return consumableName;
	}

	public void setConsumableName(String consumableName)
	{
		this.consumableName = consumableName;
	}
}
