/*
 * Declares the spec item history service on CommonHistoryService over SPCControlSpecItemHistoryKey
 * and SPCControlSpecItemHistory, adding no operations of its own.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItemHistory;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItemHistoryKey;

public interface SPCControlSpecItemHistoryService extends CommonHistoryService<SPCControlSpecItemHistoryKey, SPCControlSpecItemHistory> {
}
