package kr.co.dormerex.nanotrack.consumable.management;

import kr.co.dormerex.nanotrack.consumable.management.data.ConsumableHistory;
import kr.co.dormerex.nanotrack.consumable.management.data.ConsumableHistoryKey;
import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;

/**
 * History records of consumables, keyed by consumable name and time key.
 */
public interface ConsumableHistoryService extends CommonHistoryService<ConsumableHistoryKey, ConsumableHistory> {
}
