package kr.co.dormerex.nanotrack.lot.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.lot.management.LotFutureActionService;
import kr.co.dormerex.nanotrack.lot.management.data.LotFutureAction;
import kr.co.dormerex.nanotrack.lot.management.data.LotFutureActionKey;

/**
 * This class is dedicated to manage the data access interface for LotFutureAction table.
 * 
 */
public class LotFutureActionServiceImpl extends CommonServiceDAO<LotFutureActionKey, LotFutureAction> implements LotFutureActionService
{
}
