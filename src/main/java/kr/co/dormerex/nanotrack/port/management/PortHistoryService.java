/*
 * Binds the undo-capable CommonUndoHistoryService to port history keys and records;
 * PortSpecServiceImpl.create inserts through it.
 */
package kr.co.dormerex.nanotrack.port.management;

import kr.co.dormerex.nanotrack.generic.info.CommonUndoHistoryService;
import kr.co.dormerex.nanotrack.port.management.data.PortHistory;
import kr.co.dormerex.nanotrack.port.management.data.PortHistoryKey;

public interface PortHistoryService extends CommonUndoHistoryService<PortHistoryKey, PortHistory> {}
