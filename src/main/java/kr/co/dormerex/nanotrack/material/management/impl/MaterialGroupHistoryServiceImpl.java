/*
 * Group history service whose whole behaviour comes from CommonHistoryServiceDAO, typed to the
 * group history key and record.
 */
package kr.co.dormerex.nanotrack.material.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.material.management.MaterialGroupHistoryService;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupHistory;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupHistoryKey;

public class MaterialGroupHistoryServiceImpl extends CommonHistoryServiceDAO<MaterialGroupHistoryKey, MaterialGroupHistory> implements MaterialGroupHistoryService {

}
