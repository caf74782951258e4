/*
 * Service contract for machine attribute history records, addressed by MachineAttributeHistoryKey;
 * all operations come from CommonHistoryService and none are added here.
 */
package kr.co.dormerex.nanotrack.machine.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.machine.management.data.MachineAttributeHistory;
import kr.co.dormerex.nanotrack.machine.management.data.MachineAttributeHistoryKey;

public interface MachineAttributeHistoryService extends CommonHistoryService<MachineAttributeHistoryKey, MachineAttributeHistory> {
}
