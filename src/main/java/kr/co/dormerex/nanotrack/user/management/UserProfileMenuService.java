/*
 * Contract for the menu grants of a user profile. Each grant is a UserProfileMenu keyed by
 * profile, UI and menu name, and carries an access flag.
 */
package kr.co.dormerex.nanotrack.user.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.user.management.data.UserProfileMenu;
import kr.co.dormerex.nanotrack.user.management.data.UserProfileMenuKey;

public interface UserProfileMenuService extends CommonService<UserProfileMenuKey, UserProfileMenu>
{
	public List<UserProfileMenu> getAllMenus(String userProfileName) throws FrameworkErrorSignal, NotFoundSignal;
	
	/**
	 * Kept separate from getAllMenus; both take only the profile name and report an unknown
	 * profile through NotFoundSignal.
	 */
	public List<UserProfileMenu> getAllPossibleMenus(String userProfileName) throws FrameworkErrorSignal, NotFoundSignal;
	
	/**
	 * Unlike UserGroupMenuService.addMenu, this takes the access flag as a string rather than a
	 * prepared entry, and it can raise NotFoundSignal as well as DuplicateNameSignal.
	 */
	public void addMenu(String userProfileName, String UIName, String menuName, String accessFlag) throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public void removeMenu(String userProfileName,String UIName, String menuID) throws FrameworkErrorSignal, NotFoundSignal;

	/**
	 * Clears every menu entry of the profile; the name is singular here, unlike removeAllMenus on
	 * the group service.
	 */
	public void removeAllMenu(String userProfileName) throws FrameworkErrorSignal, NotFoundSignal;

	public void setMenu(String userProfileName, String UIName, String menuName, String accessFlag) throws FrameworkErrorSignal, NotFoundSignal;
}
