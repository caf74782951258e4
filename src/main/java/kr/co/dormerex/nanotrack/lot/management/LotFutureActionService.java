/*
 * Fixes CommonService's types to LotFutureActionKey and LotFutureAction and adds nothing; obtained
 * through LotServiceProxy.
 */
package kr.co.dormerex.nanotrack.lot.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.lot.management.data.LotFutureAction;
import kr.co.dormerex.nanotrack.lot.management.data.LotFutureActionKey;

public interface LotFutureActionService extends CommonService<LotFutureActionKey, LotFutureAction>
{

}
