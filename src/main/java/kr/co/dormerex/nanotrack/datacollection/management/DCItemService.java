/*
 * Declares no methods of its own; every operation is inherited from CommonService, keyed by
 * DCItemKey and yielding DCItem.
 */
package kr.co.dormerex.nanotrack.datacollection.management;

import kr.co.dormerex.nanotrack.datacollection.management.data.DCItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCItemKey;
import kr.co.dormerex.nanotrack.generic.info.CommonService;

public interface DCItemService extends CommonService<DCItemKey, DCItem> {

}
