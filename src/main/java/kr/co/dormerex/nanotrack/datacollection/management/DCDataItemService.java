/*
 * Declares no methods of its own; all operations come from CommonService, keyed by DCDataItemKey
 * and returning DCDataItem.
 */
package kr.co.dormerex.nanotrack.datacollection.management;

import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataItemKey;
import kr.co.dormerex.nanotrack.generic.info.CommonService;

public interface DCDataItemService extends CommonService<DCDataItemKey, DCDataItem> {

}
