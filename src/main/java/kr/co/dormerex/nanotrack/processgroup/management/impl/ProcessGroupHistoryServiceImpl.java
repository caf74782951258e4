package kr.co.dormerex.nanotrack.processgroup.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonUndoHistoryServiceDAO;
import kr.co.dormerex.nanotrack.processgroup.management.ProcessGroupHistoryService;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroupHistory;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroupHistoryKey;

/**
 * ProcessGroupManagement에서 ProcessGroup을 변경했을때 사용되는 History.
 */
public class ProcessGroupHistoryServiceImpl extends CommonUndoHistoryServiceDAO<ProcessGroupHistoryKey, ProcessGroupHistory> implements ProcessGroupHistoryService
{

    

}
