/*
 * Declares the spec chart history service on CommonHistoryService rather than CommonService, keyed
 * by SPCControlSpecChartHistoryKey, with no members of its own.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChartHistory;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChartHistoryKey;

public interface SPCControlSpecChartHistoryService extends CommonHistoryService<SPCControlSpecChartHistoryKey, SPCControlSpecChartHistory> {
}
