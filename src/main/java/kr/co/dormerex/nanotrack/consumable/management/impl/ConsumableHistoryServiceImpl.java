/*
 * Gives ConsumableHistoryService its implementation entirely through CommonHistoryServiceDAO,
 * bound to ConsumableHistoryKey and ConsumableHistory.
 */
package kr.co.dormerex.nanotrack.consumable.management.impl;

import kr.co.dormerex.nanotrack.consumable.management.ConsumableHistoryService;
import kr.co.dormerex.nanotrack.consumable.management.data.ConsumableHistory;
import kr.co.dormerex.nanotrack.consumable.management.data.ConsumableHistoryKey;
import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;

/**
 * The body is empty, so every method comes from the DAO base class.
 */
public class ConsumableHistoryServiceImpl extends CommonHistoryServiceDAO<ConsumableHistoryKey, ConsumableHistory> implements ConsumableHistoryService {
}
