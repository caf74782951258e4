/*
 * Contract for user groups keyed by group name (UserGroupKey), with add and remove on top of the
 * generic CommonService operations. DuplicateNameSignal marks a name that is already taken, and
 * NotFoundSignal marks an unknown name.
 */
package kr.co.dormerex.nanotrack.user.management;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.user.management.data.UserGroup;
import kr.co.dormerex.nanotrack.user.management.data.UserGroupKey;

public interface UserGroupService extends CommonService<UserGroupKey, UserGroup>
{
    public void addGroup(String groupName, UserGroup group) throws FrameworkErrorSignal, DuplicateNameSignal;
    
    public void removeGroup(String groupName) throws FrameworkErrorSignal, NotFoundSignal;
}
