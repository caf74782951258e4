/*
 * Declares no extra methods; DCDataResult records are handled only through the inherited
 * CommonService operations keyed by DCDataResultKey.
 */
package kr.co.dormerex.nanotrack.datacollection.management;

import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataResult;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataResultKey;
import kr.co.dormerex.nanotrack.generic.info.CommonService;

public interface DCDataResultService extends CommonService<DCDataResultKey, DCDataResult> {

}
