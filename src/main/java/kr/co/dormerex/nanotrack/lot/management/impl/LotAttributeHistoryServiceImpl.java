package kr.co.dormerex.nanotrack.lot.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.lot.management.LotAttributeHistoryService;
import kr.co.dormerex.nanotrack.lot.management.data.LotAttributeHistory;
import kr.co.dormerex.nanotrack.lot.management.data.LotAttributeHistoryKey;

/**
 * This class is dedicated to manage the data access interface for LotAttributeHistory table.
 * 
 */
public class LotAttributeHistoryServiceImpl extends CommonHistoryServiceDAO<LotAttributeHistoryKey, LotAttributeHistory> implements LotAttributeHistoryService
{
}
