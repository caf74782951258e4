/*
 * Declares the port spec attribute history service: CommonHistoryService fixed to
 * PortSpecAttributeHistoryKey and PortSpecAttributeHistory, with no further methods.
 */
package kr.co.dormerex.nanotrack.port.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.port.management.data.PortSpecAttributeHistory;
import kr.co.dormerex.nanotrack.port.management.data.PortSpecAttributeHistoryKey;

public interface PortSpecAttributeHistoryService extends CommonHistoryService<PortSpecAttributeHistoryKey, PortSpecAttributeHistory> {}
