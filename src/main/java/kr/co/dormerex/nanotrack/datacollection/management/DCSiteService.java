/*
 * Adds no methods to CommonService; it only fixes the key type as DCSiteKey and the record type as
 * DCSite.
 */
package kr.co.dormerex.nanotrack.datacollection.management;

import kr.co.dormerex.nanotrack.datacollection.management.data.DCSite;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSiteKey;
import kr.co.dormerex.nanotrack.generic.info.CommonService;

public interface DCSiteService extends CommonService<DCSiteKey, DCSite> {

}
