/*
 * Implements the port attribute history service entirely through CommonHistoryServiceDAO,
 * supplying only the key and record types, so any change to its storage behavior belongs in that
 * base class.
 */
package kr.co.dormerex.nanotrack.port.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.port.management.PortAttributeHistoryService;
import kr.co.dormerex.nanotrack.port.management.data.PortAttributeHistory;
import kr.co.dormerex.nanotrack.port.management.data.PortAttributeHistoryKey;

public class PortAttributeHistoryServiceImpl extends CommonHistoryServiceDAO<PortAttributeHistoryKey, PortAttributeHistory> implements PortAttributeHistoryService 
{

}
