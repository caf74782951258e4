/*
 * Service for UserLoggedInHistory records that adds nothing to the generic CommonService
 * operations keyed by UserLoggedInHistoryKey.
 */
package kr.co.dormerex.nanotrack.user.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.user.management.data.UserLoggedInHistory;
import kr.co.dormerex.nanotrack.user.management.data.UserLoggedInHistoryKey;

public interface UserLoggedInHistoryService extends CommonService<UserLoggedInHistoryKey, UserLoggedInHistory>
{
    
}
