package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecHistoryService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecHistory;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecHistoryKey;

/**
 * SPCControlSpecHistory Service Class
 * 
 *
 */
public class SPCControlSpecHistoryServiceImpl
	extends CommonHistoryServiceDAO<SPCControlSpecHistoryKey, SPCControlSpecHistory>
	implements SPCControlSpecHistoryService
{
}
