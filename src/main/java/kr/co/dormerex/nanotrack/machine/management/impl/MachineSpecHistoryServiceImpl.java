/*
 * Machine spec history service with no members of its own, relying entirely on
 * CommonHistoryServiceDAO typed on MachineSpecHistoryKey and MachineSpecHistory.
 */
package kr.co.dormerex.nanotrack.machine.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.machine.management.MachineSpecHistoryService;
import kr.co.dormerex.nanotrack.machine.management.data.MachineSpecHistory;
import kr.co.dormerex.nanotrack.machine.management.data.MachineSpecHistoryKey;

public class MachineSpecHistoryServiceImpl extends CommonHistoryServiceDAO<MachineSpecHistoryKey, MachineSpecHistory> implements MachineSpecHistoryService {
}
