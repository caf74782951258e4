package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecItemHistoryService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItemHistory;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItemHistoryKey;

/**
 * SPCControlSpecItemHistory Service Class
 * 
 *
 */
public class SPCControlSpecItemHistoryServiceImpl
	extends CommonHistoryServiceDAO<SPCControlSpecItemHistoryKey, SPCControlSpecItemHistory>
	implements SPCControlSpecItemHistoryService
{
}
