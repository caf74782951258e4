/*
 * Link-history service whose behaviour all comes from CommonHistoryServiceDAO, typed to the link
 * history key and record, with no added code.
 */
package kr.co.dormerex.nanotrack.material.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.material.management.MaterialGroupMaterialHistoryService;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupMaterialHistory;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupMaterialHistoryKey;

public class MaterialGroupMaterialHistoryServiceImpl extends CommonHistoryServiceDAO<MaterialGroupMaterialHistoryKey, MaterialGroupMaterialHistory> implements MaterialGroupMaterialHistoryService {

}
