/*
 * Contract for material-location capacity records, using only the CRUD operations inherited from
 * CommonService.
 */
package kr.co.dormerex.nanotrack.material.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.material.management.data.MaterialLocationCapacity;
import kr.co.dormerex.nanotrack.material.management.data.MaterialLocationCapacityKey;

public interface MaterialLocationCapacityService extends CommonService<MaterialLocationCapacityKey, MaterialLocationCapacity> {
}
