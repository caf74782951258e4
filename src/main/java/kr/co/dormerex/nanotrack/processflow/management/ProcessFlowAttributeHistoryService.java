/*
 * Binds the generic CommonHistoryService contract to ProcessFlowAttributeHistory records keyed by
 * ProcessFlowAttributeHistoryKey, adding no methods of its own.
 */
package kr.co.dormerex.nanotrack.processflow.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowAttributeHistory;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowAttributeHistoryKey;

public interface ProcessFlowAttributeHistoryService extends CommonHistoryService<ProcessFlowAttributeHistoryKey, ProcessFlowAttributeHistory> {

}
