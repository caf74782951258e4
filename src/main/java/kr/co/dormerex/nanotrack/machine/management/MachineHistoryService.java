/*
 * Service contract for machine history records keyed by MachineHistoryKey, built on
 * CommonUndoHistoryService rather than the CommonHistoryService that the other history services
 * extend.
 */
package kr.co.dormerex.nanotrack.machine.management;

import kr.co.dormerex.nanotrack.generic.info.CommonUndoHistoryService;
import kr.co.dormerex.nanotrack.machine.management.data.MachineHistory;
import kr.co.dormerex.nanotrack.machine.management.data.MachineHistoryKey;

public interface MachineHistoryService extends CommonUndoHistoryService<MachineHistoryKey, MachineHistory> {
}
