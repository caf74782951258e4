/*
 * Binds CommonUndoHistoryService to ProcessGroupHistoryKey and ProcessGroupHistory records and
 * adds no members of its own.
 */
package kr.co.dormerex.nanotrack.processgroup.management;

import kr.co.dormerex.nanotrack.generic.info.CommonUndoHistoryService;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroupHistory;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroupHistoryKey;

public interface ProcessGroupHistoryService extends CommonUndoHistoryService <ProcessGroupHistoryKey, ProcessGroupHistory>  {


}
