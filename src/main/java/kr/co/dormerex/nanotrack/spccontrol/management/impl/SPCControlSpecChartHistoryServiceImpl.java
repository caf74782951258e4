/*
 * Service for SPCControlSpecChartHistory records keyed by SPCControlSpecChartHistoryKey; all
 * behaviour is inherited from CommonHistoryServiceDAO, and the empty body only binds those key and
 * record types to the service interface.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecChartHistoryService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChartHistory;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChartHistoryKey;

public class SPCControlSpecChartHistoryServiceImpl extends CommonHistoryServiceDAO<SPCControlSpecChartHistoryKey, SPCControlSpecChartHistory> implements SPCControlSpecChartHistoryService{

}
