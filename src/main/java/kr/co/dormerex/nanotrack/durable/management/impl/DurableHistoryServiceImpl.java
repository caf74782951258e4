/*
 * Binds the durable history service to the common history DAO; all of its behaviour comes from
 * CommonHistoryServiceDAO, typed with the durable history key and row.
 */
package kr.co.dormerex.nanotrack.durable.management.impl;

import kr.co.dormerex.nanotrack.durable.management.DurableHistoryService;
import kr.co.dormerex.nanotrack.durable.management.data.DurableHistory;
import kr.co.dormerex.nanotrack.durable.management.data.DurableHistoryKey;
import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;

public class DurableHistoryServiceImpl extends CommonHistoryServiceDAO<DurableHistoryKey, DurableHistory> implements DurableHistoryService {
}
