/*
 * Machine attribute history service that adds no behaviour of its own; everything comes from
 * CommonHistoryServiceDAO typed on MachineAttributeHistoryKey and MachineAttributeHistory.
 */
package kr.co.dormerex.nanotrack.machine.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.machine.management.MachineAttributeHistoryService;
import kr.co.dormerex.nanotrack.machine.management.data.MachineAttributeHistory;
import kr.co.dormerex.nanotrack.machine.management.data.MachineAttributeHistoryKey;

public class MachineAttributeHistoryServiceImpl extends CommonHistoryServiceDAO<MachineAttributeHistoryKey, MachineAttributeHistory> implements MachineAttributeHistoryService {
}
