/*
 * Port history implementation whose every operation comes from CommonUndoHistoryServiceDAO, the
 * undo-aware base, here bound to PortHistoryKey and PortHistory.
 */
package kr.co.dormerex.nanotrack.port.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonUndoHistoryServiceDAO;
import kr.co.dormerex.nanotrack.port.management.PortHistoryService;
import kr.co.dormerex.nanotrack.port.management.data.PortHistory;
import kr.co.dormerex.nanotrack.port.management.data.PortHistoryKey;

public class PortHistoryServiceImpl extends CommonUndoHistoryServiceDAO<PortHistoryKey, PortHistory> implements PortHistoryService 
{

}
