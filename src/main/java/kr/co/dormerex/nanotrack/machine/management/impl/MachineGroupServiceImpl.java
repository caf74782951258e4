/*
 * Machine group service with no members of its own; all its work comes from CommonServiceDAO typed
 * on MachineGroupKey and MachineGroup.
 */
package kr.co.dormerex.nanotrack.machine.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.machine.management.MachineGroupService;
import kr.co.dormerex.nanotrack.machine.management.data.MachineGroup;
import kr.co.dormerex.nanotrack.machine.management.data.MachineGroupKey;

public class MachineGroupServiceImpl extends CommonServiceDAO<MachineGroupKey, MachineGroup> implements MachineGroupService {
}
