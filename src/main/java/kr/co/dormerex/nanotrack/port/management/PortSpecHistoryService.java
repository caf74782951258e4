/*
 * Port spec history contract: CommonHistoryService bound to PortSpecHistoryKey and
 * PortSpecHistory, declaring nothing beyond the inherited operations.
 */
package kr.co.dormerex.nanotrack.port.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.port.management.data.PortSpecHistory;
import kr.co.dormerex.nanotrack.port.management.data.PortSpecHistoryKey;

public interface PortSpecHistoryService extends CommonHistoryService<PortSpecHistoryKey, PortSpecHistory> {}
