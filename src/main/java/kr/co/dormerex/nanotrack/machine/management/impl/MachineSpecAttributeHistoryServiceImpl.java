/*
 * Machine spec attribute history service that adds no behaviour; all of it comes from
 * CommonHistoryServiceDAO typed on MachineSpecAttributeHistoryKey and MachineSpecAttributeHistory.
 */
package kr.co.dormerex.nanotrack.machine.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.machine.management.MachineSpecAttributeHistoryService;
import kr.co.dormerex.nanotrack.machine.management.data.MachineSpecAttributeHistory;
import kr.co.dormerex.nanotrack.machine.management.data.MachineSpecAttributeHistoryKey;

public class MachineSpecAttributeHistoryServiceImpl extends CommonHistoryServiceDAO<MachineSpecAttributeHistoryKey, MachineSpecAttributeHistory> implements MachineSpecAttributeHistoryService {
}
