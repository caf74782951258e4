/*
 * Service contract for machine groups keyed by MachineGroupKey; it declares no methods beyond
 * those of CommonService.
 */
package kr.co.dormerex.nanotrack.machine.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.machine.management.data.MachineGroup;
import kr.co.dormerex.nanotrack.machine.management.data.MachineGroupKey;

public interface MachineGroupService extends CommonService<MachineGroupKey, MachineGroup> {
}
