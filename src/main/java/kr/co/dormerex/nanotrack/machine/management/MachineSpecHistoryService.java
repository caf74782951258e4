/*
 * Service contract for machine spec history records keyed by MachineSpecHistoryKey, with all
 * operations inherited from CommonHistoryService.
 */
package kr.co.dormerex.nanotrack.machine.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.machine.management.data.MachineSpecHistory;
import kr.co.dormerex.nanotrack.machine.management.data.MachineSpecHistoryKey;

public interface MachineSpecHistoryService extends CommonHistoryService<MachineSpecHistoryKey, MachineSpecHistory> {
}
