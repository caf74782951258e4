/*
 * Unlike its siblings, it extends CommonHistoryService rather than CommonService, binding that
 * base to DCSpecHistoryKey keys and DCSpecHistory records; it declares nothing else.
 */
package kr.co.dormerex.nanotrack.datacollection.management;

import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecHistory;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecHistoryKey;
import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;

public interface DCSpecHistoryService extends CommonHistoryService<DCSpecHistoryKey, DCSpecHistory> {

}
