/*
 * Binds CommonUndoHistoryService, not the plain history base, to LotHistoryKey and LotHistory, and
 * declares nothing further.
 */
package kr.co.dormerex.nanotrack.lot.management;

import kr.co.dormerex.nanotrack.generic.info.CommonUndoHistoryService;
import kr.co.dormerex.nanotrack.lot.management.data.LotHistory;
import kr.co.dormerex.nanotrack.lot.management.data.LotHistoryKey;

public interface LotHistoryService extends
		CommonUndoHistoryService<LotHistoryKey, LotHistory>
{
}
