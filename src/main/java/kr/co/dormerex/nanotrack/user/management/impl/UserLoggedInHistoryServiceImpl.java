/*
 * Binds the generic CommonServiceDAO to the logged-in history key and entity, with every operation
 * inherited.
 */
package kr.co.dormerex.nanotrack.user.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.user.management.UserLoggedInHistoryService;
import kr.co.dormerex.nanotrack.user.management.data.UserLoggedInHistory;
import kr.co.dormerex.nanotrack.user.management.data.UserLoggedInHistoryKey;

public class UserLoggedInHistoryServiceImpl extends CommonServiceDAO<UserLoggedInHistoryKey, UserLoggedInHistory> implements UserLoggedInHistoryService {

}
