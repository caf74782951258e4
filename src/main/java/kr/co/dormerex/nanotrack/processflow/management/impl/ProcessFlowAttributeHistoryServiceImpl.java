/*
 * Binds the generic history data access base to the process flow attribute history key and record
 * types; it adds no members, so all behaviour is inherited.
 */
package kr.co.dormerex.nanotrack.processflow.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.processflow.management.ProcessFlowAttributeHistoryService;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowAttributeHistory;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowAttributeHistoryKey;

public class ProcessFlowAttributeHistoryServiceImpl extends CommonHistoryServiceDAO<ProcessFlowAttributeHistoryKey, ProcessFlowAttributeHistory> implements ProcessFlowAttributeHistoryService {

}
