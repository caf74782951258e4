/*
 * Implements port spec attribute history by inheriting all behavior from CommonHistoryServiceDAO
 * with PortSpecAttributeHistoryKey and PortSpecAttributeHistory as its types; the class body adds
 * nothing.
 */
package kr.co.dormerex.nanotrack.port.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.port.management.PortSpecAttributeHistoryService;
import kr.co.dormerex.nanotrack.port.management.data.PortSpecAttributeHistory;
import kr.co.dormerex.nanotrack.port.management.data.PortSpecAttributeHistoryKey;

public class PortSpecAttributeHistoryServiceImpl extends CommonHistoryServiceDAO<PortSpecAttributeHistoryKey, PortSpecAttributeHistory> implements PortSpecAttributeHistoryService 
{

}
