/*
 * Declares the spec history service on CommonHistoryService, keyed by SPCControlSpecHistoryKey and
 * holding SPCControlSpecHistory, with no members of its own.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecHistory;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecHistoryKey;

public interface SPCControlSpecHistoryService extends CommonHistoryService<SPCControlSpecHistoryKey, SPCControlSpecHistory> {
}
