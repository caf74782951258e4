package kr.co.dormerex.nanotrack.lot.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.lot.management.LotMultiHoldService;
import kr.co.dormerex.nanotrack.lot.management.data.LotMultiHold;
import kr.co.dormerex.nanotrack.lot.management.data.LotMultiHoldKey;

/**
 * This class is dedicated to manage the data access interface for LotMultiHold table.
 * 
 */
public class LotMultiHoldServiceImpl extends CommonServiceDAO<LotMultiHoldKey, LotMultiHold> implements LotMultiHoldService
{
}
