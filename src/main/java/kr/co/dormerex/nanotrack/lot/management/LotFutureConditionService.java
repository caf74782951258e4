/*
 * Specializes CommonService to LotFutureConditionKey and LotFutureCondition with no methods of its
 * own; fetched through LotServiceProxy.
 */
package kr.co.dormerex.nanotrack.lot.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.lot.management.data.LotFutureCondition;
import kr.co.dormerex.nanotrack.lot.management.data.LotFutureConditionKey;

public interface LotFutureConditionService extends CommonService<LotFutureConditionKey,LotFutureCondition>
{

}
