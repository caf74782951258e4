/*
 * Specializes CommonService to LotMultiHoldKey and LotMultiHold without adding methods; reached
 * through LotServiceProxy.
 */
package kr.co.dormerex.nanotrack.lot.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.lot.management.data.LotMultiHold;
import kr.co.dormerex.nanotrack.lot.management.data.LotMultiHoldKey;

public interface LotMultiHoldService extends CommonService<LotMultiHoldKey, LotMultiHold>
{

}
