/*
 * Machine history service built on CommonUndoHistoryServiceDAO, typed on MachineHistoryKey and
 * MachineHistory, with no members of its own.
 */
package kr.co.dormerex.nanotrack.machine.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonUndoHistoryServiceDAO;
import kr.co.dormerex.nanotrack.machine.management.MachineHistoryService;
import kr.co.dormerex.nanotrack.machine.management.data.MachineHistory;
import kr.co.dormerex.nanotrack.machine.management.data.MachineHistoryKey;

public class MachineHistoryServiceImpl extends CommonUndoHistoryServiceDAO<MachineHistoryKey, MachineHistory> implements MachineHistoryService {
}
