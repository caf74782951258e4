/*
 * Binds CommonHistoryService to LotAttributeHistoryKey and LotAttributeHistory and adds no
 * methods; LotServiceProxy hands out instances.
 */
package kr.co.dormerex.nanotrack.lot.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.lot.management.data.LotAttributeHistory;
import kr.co.dormerex.nanotrack.lot.management.data.LotAttributeHistoryKey;

public interface LotAttributeHistoryService extends CommonHistoryService<LotAttributeHistoryKey, LotAttributeHistory>
{

}
