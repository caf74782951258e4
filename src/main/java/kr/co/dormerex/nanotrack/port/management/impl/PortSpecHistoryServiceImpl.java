/*
 * Port spec history implementation with an empty body; CommonHistoryServiceDAO, bound to
 * PortSpecHistoryKey and PortSpecHistory, supplies every method.
 */
package kr.co.dormerex.nanotrack.port.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.port.management.PortSpecHistoryService;
import kr.co.dormerex.nanotrack.port.management.data.PortSpecHistory;
import kr.co.dormerex.nanotrack.port.management.data.PortSpecHistoryKey;

public class PortSpecHistoryServiceImpl extends CommonHistoryServiceDAO<PortSpecHistoryKey, PortSpecHistory> implements PortSpecHistoryService 
{

}
