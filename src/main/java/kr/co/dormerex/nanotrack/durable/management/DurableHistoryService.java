package kr.co.dormerex.nanotrack.durable.management;

import kr.co.dormerex.nanotrack.durable.management.data.DurableHistory;
import kr.co.dormerex.nanotrack.durable.management.data.DurableHistoryKey;
import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;

/**
 * History records of durables, keyed by durable name and time key.
 */
public interface DurableHistoryService extends CommonHistoryService<DurableHistoryKey, DurableHistory> {
}
