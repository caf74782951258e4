/*
 * Binds the generic CommonServiceDAO to the logged-in key and entity types, adding no methods.
 */
package kr.co.dormerex.nanotrack.user.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.user.management.UserLoggedInService;
import kr.co.dormerex.nanotrack.user.management.data.UserLoggedIn;
import kr.co.dormerex.nanotrack.user.management.data.UserLoggedInKey;

public class UserLoggedInServiceImpl extends CommonServiceDAO<UserLoggedInKey, UserLoggedIn> implements UserLoggedInService{

}
