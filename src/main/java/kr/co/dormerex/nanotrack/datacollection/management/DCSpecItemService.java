/*
 * Declares no methods of its own; all operations come from CommonService, keyed by DCSpecItemKey
 * and returning DCSpecItem.
 */
package kr.co.dormerex.nanotrack.datacollection.management;

import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecItemKey;
import kr.co.dormerex.nanotrack.generic.info.CommonService;

public interface DCSpecItemService extends CommonService<DCSpecItemKey, DCSpecItem> {

}
