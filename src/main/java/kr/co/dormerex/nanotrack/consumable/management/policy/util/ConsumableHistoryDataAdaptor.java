/*
 * Maps a consumable to its history key for the common history adaptor, copying only the consumable
 * name out of the consumable's own key.
 */
package kr.co.dormerex.nanotrack.consumable.management.policy.util;

import kr.co.dormerex.nanotrack.consumable.management.data.Consumable;
import kr.co.dormerex.nanotrack.consumable.management.data.ConsumableHistory;
import kr.co.dormerex.nanotrack.consumable.management.data.ConsumableHistoryKey;
import kr.co.dormerex.nanotrack.generic.common.CommonHistoryDataAdaptor;

/**
 * History entries of a consumable are keyed by the consumable name.
 */
public class ConsumableHistoryDataAdaptor extends CommonHistoryDataAdaptor<Consumable, ConsumableHistoryKey, ConsumableHistory>
{
	@Override
	protected ConsumableHistoryKey getHistoryKey(Consumable dataInfo)
	{
		ConsumableHistoryKey historyKey = new ConsumableHistoryKey();
		// Throws NullPointerException when the consumable or its key is null, since both are
		// dereferenced before any check.
		historyKey.setConsumableName(dataInfo.getKey().getConsumableName());
		return historyKey;
	}
}
