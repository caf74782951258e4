/*
 * Service contract for machine spec attribute history records keyed by
 * MachineSpecAttributeHistoryKey; every operation is inherited from CommonHistoryService.
 */
package kr.co.dormerex.nanotrack.machine.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.machine.management.data.MachineSpecAttributeHistory;
import kr.co.dormerex.nanotrack.machine.management.data.MachineSpecAttributeHistoryKey;

public interface MachineSpecAttributeHistoryService extends CommonHistoryService<MachineSpecAttributeHistoryKey, MachineSpecAttributeHistory> {
}
