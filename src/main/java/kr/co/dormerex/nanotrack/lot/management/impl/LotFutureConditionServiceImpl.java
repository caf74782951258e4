package kr.co.dormerex.nanotrack.lot.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.lot.management.LotFutureConditionService;
import kr.co.dormerex.nanotrack.lot.management.data.LotFutureCondition;
import kr.co.dormerex.nanotrack.lot.management.data.LotFutureConditionKey;

/**
 * This class is dedicated to manage the data access interface for LotFutureCondition table.
 * 
 */
public class LotFutureConditionServiceImpl extends CommonServiceDAO<LotFutureConditionKey, LotFutureCondition> implements LotFutureConditionService
{
}
