/*
 * Supplies the common history adaptor with the history key of a process group, so generic history
 * handling such as the undo call in the policy can locate its records.
 */
package kr.co.dormerex.nanotrack.processgroup.management.policy.util;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryDataAdaptor;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroup;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroupHistory;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroupHistoryKey;

public class ProcessGroupHistoryDataAdaptor extends
		CommonHistoryDataAdaptor<ProcessGroup, ProcessGroupHistoryKey, ProcessGroupHistory> 
{
	@Override
	protected ProcessGroupHistoryKey getHistoryKey(ProcessGroup dataInfo)
	{
		// Only the process group name is set on the key.
		ProcessGroupHistoryKey historyKey = new ProcessGroupHistoryKey();
		historyKey.setProcessGroupName(dataInfo.getKey().getProcessGroupName());
		
		return historyKey;
	}
}
