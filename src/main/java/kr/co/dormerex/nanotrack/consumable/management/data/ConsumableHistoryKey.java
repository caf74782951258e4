/*
 * Identifies a consumable's history row by two Strings, the consumable name and the event time
 * key; both start null and are stored without checks.
 */
package kr.co.dormerex.nanotrack.consumable.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * A consumable's history rows: its name plus the event's time key.
 */
public class ConsumableHistoryKey extends FieldAccessor implements KeyInfo
{
	/**
	 * Uses the same name as ConsumableKey.consumableName, tying each history row to its
	 * consumable.
	 */
	private String consumableName;
	private String timeKey;

	public String getConsumableName()
	{
		return consumableName;
	}

	public void setConsumableName(String consumableName)
	{
		this.consumableName = consumableName;
	}

	public String getTimeKey()
	{
		return timeKey;
	}

	public void setTimeKey(String timeKey)
	{
		this.timeKey = timeKey;
	}
}
