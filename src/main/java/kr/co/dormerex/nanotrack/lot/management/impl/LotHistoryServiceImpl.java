package kr.co.dormerex.nanotrack.lot.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonUndoHistoryServiceDAO;
import kr.co.dormerex.nanotrack.lot.management.LotHistoryService;
import kr.co.dormerex.nanotrack.lot.management.data.LotHistory;
import kr.co.dormerex.nanotrack.lot.management.data.LotHistoryKey;

/**
 * This class is dedicated to manage the data access interface for LotHistory table.
 * 
 */
public class LotHistoryServiceImpl extends CommonUndoHistoryServiceDAO<LotHistoryKey, LotHistory> implements LotHistoryService
{
}
