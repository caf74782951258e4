/*
 * Grants a user group access to UI menus, one row per group, UI and menu, with an access flag of R
 * or W. Adding and changing a grant both check the flag first, so an invalid flag never reaches
 * the table. Reading and bulk removal select every row of one group.
 */
package kr.co.dormerex.nanotrack.user.management.impl;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.user.management.UserGroupMenuService;
import kr.co.dormerex.nanotrack.user.management.data.UserGroupMenu;
import kr.co.dormerex.nanotrack.user.management.data.UserGroupMenuKey;

import org.apache.commons.lang.StringUtils;

public class UserGroupMenuServiceImpl extends CommonServiceDAO<UserGroupMenuKey, UserGroupMenu> implements UserGroupMenuService{

	public void addMenu(String userGroupName, String uiName, String menuName, UserGroupMenu userGroupMenu)
			throws FrameworkErrorSignal, DuplicateNameSignal {
		// The flag is checked before the key is filled in or anything is written.
		checkAccessFlag(userGroupMenu.getAccessFlag());
		
		if ( userGroupMenu.getKey() == null )
			userGroupMenu.setKey(new UserGroupMenuKey());
		
		userGroupMenu.getKey().setUserGroupName(userGroupName);
		userGroupMenu.getKey().setUIName(uiName);
		userGroupMenu.getKey().setMenuName(menuName);
		
		insert(userGroupMenu);
	}
	
	public List<UserGroupMenu> getAllMenus(String userGroupName)
			throws FrameworkErrorSignal, NotFoundSignal {
		// Returns every grant of the group; the DAO's select call decides how an empty result is
		// reported.
		return select("WHERE UserGroupName=?", new Object[]{ userGroupName } );
	}
	
	public void removeAllMenus(String userGroupName)
			throws FrameworkErrorSignal, NotFoundSignal {
		// Deletes every grant of the group in one statement, for example when a group is cleared.
		delete("WHERE UserGroupName=?", new Object[]{ userGroupName } );
	}
	
	public void removeMenu(String userGroupName, String uiName, String menuName)
			throws FrameworkErrorSignal, NotFoundSignal {
		delete(new UserGroupMenuKey(userGroupName, uiName, menuName));
	}

	/**
	 * Loads the existing grant and changes only its flag, so the other stored fields are written
	 * back as they were read.
	 */
	public void setMenu(String userGroupName, String uiName, String menuName, String accessFlag)
			throws FrameworkErrorSignal, NotFoundSignal {
		checkAccessFlag(accessFlag);
		UserGroupMenu userGroupMenu = selectByKey(new UserGroupMenuKey(userGroupName, uiName, menuName));
		
		userGroupMenu.setAccessFlag(accessFlag);
		
		update(userGroupMenu);
	}

	private void checkAccessFlag(String accessFlag) throws FrameworkErrorSignal {
		// The check is case-sensitive: null, an empty string and "r" are all rejected.
		if ( !StringUtils.equals(accessFlag, "R") && !StringUtils.equals(accessFlag, "W") )
		throw new FrameworkErrorSignal("InvalidArgumentsException", new Object[]{ accessFlag, "R or W" });
	}
}
