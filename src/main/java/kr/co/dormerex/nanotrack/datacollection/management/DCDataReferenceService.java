/*
 * Adds nothing to CommonService; DCDataReference records are looked up and handled through it,
 * with DCDataReferenceKey as the key type.
 */
package kr.co.dormerex.nanotrack.datacollection.management;

import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataReference;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataReferenceKey;
import kr.co.dormerex.nanotrack.generic.info.CommonService;

public interface DCDataReferenceService extends CommonService<DCDataReferenceKey, DCDataReference> {

}
