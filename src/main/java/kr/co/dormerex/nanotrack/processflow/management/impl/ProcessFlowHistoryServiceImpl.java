/*
 * Binds the generic history data access base to the process flow history key and record types,
 * adding no members of its own.
 */
package kr.co.dormerex.nanotrack.processflow.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.processflow.management.ProcessFlowHistoryService;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowHistory;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowHistoryKey;

public class ProcessFlowHistoryServiceImpl extends CommonHistoryServiceDAO<ProcessFlowHistoryKey, ProcessFlowHistory> implements ProcessFlowHistoryService {
}
