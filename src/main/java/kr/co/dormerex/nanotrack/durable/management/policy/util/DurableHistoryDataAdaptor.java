/*
 * Gives CommonHistoryDataAdaptor the durable-specific history key. The key is built from the
 * durable's name alone. AbstractDurablePolicy.addHistory obtains this adaptor as a bundle bean.
 */
package kr.co.dormerex.nanotrack.durable.management.policy.util;

import kr.co.dormerex.nanotrack.durable.management.data.Durable;
import kr.co.dormerex.nanotrack.durable.management.data.DurableHistory;
import kr.co.dormerex.nanotrack.durable.management.data.DurableHistoryKey;
import kr.co.dormerex.nanotrack.generic.common.CommonHistoryDataAdaptor;

/**
 * History entries of a durable are keyed by the durable name.
 */
public class DurableHistoryDataAdaptor extends CommonHistoryDataAdaptor<Durable, DurableHistoryKey, DurableHistory>
{
	@Override
	protected DurableHistoryKey getHistoryKey(Durable dataInfo)
	{
		DurableHistoryKey historyKey = new DurableHistoryKey();
		historyKey.setDurableName(dataInfo.getKey().getDurableName());
		return historyKey;
	}
}
