/*
 * Binds CommonHistoryService to ProcessFlowHistory records keyed by ProcessFlowHistoryKey, adding
 * no methods of its own.
 */
package kr.co.dormerex.nanotrack.processflow.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowHistory;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowHistoryKey;

public interface ProcessFlowHistoryService extends CommonHistoryService<ProcessFlowHistoryKey, ProcessFlowHistory> {

}
