/*
 * Contract for history records of group-to-material links, with all operations inherited from
 * CommonHistoryService and no members of its own.
 */
package kr.co.dormerex.nanotrack.material.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupMaterialHistory;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupMaterialHistoryKey;

public interface MaterialGroupMaterialHistoryService extends
		CommonHistoryService<MaterialGroupMaterialHistoryKey, MaterialGroupMaterialHistory> {
}
