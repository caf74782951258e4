/*
 * Service for UserLoggedIn records that relies only on the generic CommonService operations keyed
 * by UserLoggedInKey.
 */
package kr.co.dormerex.nanotrack.user.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.user.management.data.UserLoggedIn;
import kr.co.dormerex.nanotrack.user.management.data.UserLoggedInKey;

public interface UserLoggedInService extends CommonService<UserLoggedInKey, UserLoggedIn>
{
    
}
