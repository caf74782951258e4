/*
 * Capacity service whose whole behaviour comes from CommonServiceDAO, typed to the capacity key
 * and record, with no added code.
 */
package kr.co.dormerex.nanotrack.material.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.material.management.MaterialLocationCapacityService;
import kr.co.dormerex.nanotrack.material.management.data.MaterialLocationCapacity;
import kr.co.dormerex.nanotrack.material.management.data.MaterialLocationCapacityKey;

public class MaterialLocationCapacityServiceImpl extends CommonServiceDAO<MaterialLocationCapacityKey, MaterialLocationCapacity> implements
		MaterialLocationCapacityService {

}
