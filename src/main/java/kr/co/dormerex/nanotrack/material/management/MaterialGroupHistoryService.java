/*
 * Contract for material-group history records, keyed by group name and timeKey, with all
 * operations inherited from CommonHistoryService.
 */
package kr.co.dormerex.nanotrack.material.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupHistory;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupHistoryKey;

public interface MaterialGroupHistoryService extends
		CommonHistoryService<MaterialGroupHistoryKey, MaterialGroupHistory> {
}
