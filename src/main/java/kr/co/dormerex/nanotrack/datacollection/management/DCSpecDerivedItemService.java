/*
 * An empty extension of CommonService whose operations take DCSpecDerivedItemKey keys and return
 * DCSpecDerivedItem records; DCSpecService also exposes these records nested under a DCSpecKey.
 */
package kr.co.dormerex.nanotrack.datacollection.management;

import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecDerivedItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecDerivedItemKey;
import kr.co.dormerex.nanotrack.generic.info.CommonService;

public interface DCSpecDerivedItemService extends CommonService<DCSpecDerivedItemKey, DCSpecDerivedItem> {

}
