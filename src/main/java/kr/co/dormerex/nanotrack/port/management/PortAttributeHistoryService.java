/*
 * Declares the port attribute history service as CommonHistoryService bound to
 * PortAttributeHistoryKey and PortAttributeHistory, adding no methods of its own.
 */
package kr.co.dormerex.nanotrack.port.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.port.management.data.PortAttributeHistory;
import kr.co.dormerex.nanotrack.port.management.data.PortAttributeHistoryKey;

public interface PortAttributeHistoryService extends CommonHistoryService<PortAttributeHistoryKey, PortAttributeHistory> {}
