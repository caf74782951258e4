package kr.co.dormerex.nanotrack.processgroup.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.processgroup.management.ProcessGroupAttributeHistoryService;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroupAttributeHistory;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroupAttributeHistoryKey;

/**
 * ProcessGroupManagement에서 ProcessAttribute를 Update했을때 사용되는 History.
 */
public class ProcessGroupAttributeHistoryServiceImpl extends CommonHistoryServiceDAO<ProcessGroupAttributeHistoryKey, ProcessGroupAttributeHistory> implements ProcessGroupAttributeHistoryService
{

    

}
