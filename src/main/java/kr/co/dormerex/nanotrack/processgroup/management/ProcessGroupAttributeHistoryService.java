/*
 * Binds CommonHistoryService to ProcessGroupAttributeHistoryKey and ProcessGroupAttributeHistory
 * records and adds no members, so every operation comes from that generic contract.
 */
package kr.co.dormerex.nanotrack.processgroup.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroupAttributeHistory;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroupAttributeHistoryKey;

public interface ProcessGroupAttributeHistoryService extends CommonHistoryService <ProcessGroupAttributeHistoryKey, ProcessGroupAttributeHistory> {
  
    
}
