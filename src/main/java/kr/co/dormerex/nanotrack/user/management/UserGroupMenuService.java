/*
 * Contract for the menus granted to a user group. Each grant is a UserGroupMenu keyed by group, UI
 * and menu name, and carries one access flag.
 */
package kr.co.dormerex.nanotrack.user.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.user.management.data.UserGroupMenu;
import kr.co.dormerex.nanotrack.user.management.data.UserGroupMenuKey;

public interface UserGroupMenuService extends CommonService<UserGroupMenuKey, UserGroupMenu>
{
    public void addMenu(String userGroupName, String UIName, String menuName, UserGroupMenu userGroupMenu) throws FrameworkErrorSignal, DuplicateNameSignal;
    
    public void removeMenu(String userGroupName, String UIName, String menuID) throws FrameworkErrorSignal, NotFoundSignal;
    
    /**
     * Clears every menu entry of one group; getAllMenus lists those entries, and both report an
     * unknown group through NotFoundSignal.
     */
    public void removeAllMenus(String userGroupName) throws FrameworkErrorSignal, NotFoundSignal;
    
    public List<UserGroupMenu> getAllMenus(String userGroupName) throws FrameworkErrorSignal, NotFoundSignal;
    
    /**
     * Changes the access flag of an existing entry rather than creating one, so it can raise
     * NotFoundSignal but not DuplicateNameSignal.
     */
    public void setMenu(String userGroupName, String UIName, String menuName, String accessFlag) throws FrameworkErrorSignal, NotFoundSignal;
}
