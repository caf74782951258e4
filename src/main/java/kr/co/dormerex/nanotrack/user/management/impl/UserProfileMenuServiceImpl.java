/*
 * Holds per-user menu overrides on top of the menus the user's group grants. Flag R or W grants
 * access, and X hides a menu the group would otherwise give. getAllPossibleMenus merges the group
 * grants with these overrides into the menus a user can actually reach. addMenu and setMenu first
 * pass through beforeInsertOrUpdate, which needs the user's profile and rejects an override equal
 * to the group's own grant.
 */
package kr.co.dormerex.nanotrack.user.management.impl;

import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.user.UserServiceProxy;
import kr.co.dormerex.nanotrack.user.management.UserProfileMenuService;
import kr.co.dormerex.nanotrack.user.management.data.UserGroupMenu;
import kr.co.dormerex.nanotrack.user.management.data.UserGroupMenuKey;
import kr.co.dormerex.nanotrack.user.management.data.UserProfile;
import kr.co.dormerex.nanotrack.user.management.data.UserProfileKey;
import kr.co.dormerex.nanotrack.user.management.data.UserProfileMenu;
import kr.co.dormerex.nanotrack.user.management.data.UserProfileMenuKey;

import org.apache.commons.lang.StringUtils;

public class UserProfileMenuServiceImpl extends CommonServiceDAO<UserProfileMenuKey, UserProfileMenu> implements UserProfileMenuService{
	
	public List<UserProfileMenu> getAllMenus(String userId) throws FrameworkErrorSignal, NotFoundSignal {
		return select("WHERE UserId=?", new Object[]{ userId } );
	}
	
	public List<UserProfileMenu> getAllPossibleMenus(String userId) throws FrameworkErrorSignal, NotFoundSignal {
		// The profile lookup is outside any try, so a missing profile ends the call with its
		// signal.
		UserProfile userProfile = UserServiceProxy.getUserProfileService().selectByKey(new UserProfileKey(userId));
		
		List<UserGroupMenu> userGroupMenus = null;
		
		try {
			userGroupMenus = UserServiceProxy.getUserGroupMenuService().getAllMenus(userProfile.getUserGroupName());
		} catch ( NotFoundSignal e ) {
			// A NotFoundSignal from either list lookup is treated as an empty list, so a user with
			// no group grants or no overrides still gets a result.
			userGroupMenus = new ArrayList<UserGroupMenu>();
		}
		
		List<UserProfileMenu> userProfileMenus = null;
		
		try {
			userProfileMenus = getAllMenus(userId);
		} catch ( NotFoundSignal e ) {
			userProfileMenus = new ArrayList<UserProfileMenu>();
		}
		
		List<UserProfileMenu> allPossibleMenus = new ArrayList<UserProfileMenu>();
		
		// append user group menu
		for ( UserGroupMenu groupMenu : userGroupMenus ) {
			// Linear search, so the merge costs group menus times overrides.
			UserProfileMenu profileMenu = searchUserProfileMenu(userProfileMenus, groupMenu.getKey().getUIName(), groupMenu.getKey().getMenuName());
			
			// No override for this group menu: build a profile entry that carries the group's
			// flag, keyed to this user.
			if ( profileMenu == null ) {
				UserProfileMenu newProfileMenu = new UserProfileMenu();
				
				newProfileMenu.setKey(new UserProfileMenuKey(userId, groupMenu.getKey().getUIName(), groupMenu.getKey().getMenuName()));
				newProfileMenu.setAccessFlag(groupMenu.getAccessFlag());
				
				allPossibleMenus.add(newProfileMenu);
			} else {
				// With an override, the override wins, and an X flag drops the menu entirely.
				if ( !StringUtils.equals(profileMenu.getAccessFlag(), "X" ))
					allPossibleMenus.add(profileMenu);
			}
			
		}
		
		// append user profile menu
		for ( UserProfileMenu profileMenu : userProfileMenus ) {
			if ( StringUtils.equals(profileMenu.getAccessFlag(), "X" ))
				continue;
			
			UserGroupMenu groupMenu = searchUserGroupMenu ( userGroupMenus, profileMenu.getKey().getUIName(), profileMenu.getKey().getMenuName() );
			
			if ( groupMenu == null ) 
				allPossibleMenus.add(profileMenu);
		}
		
		// Group-derived entries come first in group order, then the overrides found only in the
		// profile.
		return allPossibleMenus;
	}

	public void addMenu(String userId, String uiName, String menuName, String accessFlag)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		
		beforeInsertOrUpdate(userId, uiName, menuName, accessFlag);
		
		UserProfileMenu profileMenu = new UserProfileMenu();
		
		profileMenu.setKey(new UserProfileMenuKey(userId, uiName, menuName));
		profileMenu.setAccessFlag(accessFlag);
		
		insert(profileMenu);
	}
	
	public void setMenu(String userId, String uiName, String menuName, String accessFlag)
			throws FrameworkErrorSignal, NotFoundSignal {
		beforeInsertOrUpdate(userId, uiName, menuName, accessFlag);
		
		UserProfileMenu profileMenu = new UserProfileMenu();
		
		profileMenu.setKey(new UserProfileMenuKey(userId, uiName, menuName));
		profileMenu.setAccessFlag(accessFlag);
		
		// Unlike the group service, no stored row is read first: a new object holding only the key
		// and flag is passed to update.
		update(profileMenu);
	}
	
	public void removeMenu(String userId, String uiName, String menuName)
			throws FrameworkErrorSignal, NotFoundSignal {
		delete(new UserProfileMenuKey(userId, uiName, menuName));
	}
	
	public void removeAllMenu(String userId)
			throws FrameworkErrorSignal, NotFoundSignal {
		// Deletes every override of the user at once.
		delete("WHERE UserId=?", new Object[]{ userId } );
	}

	private void beforeInsertOrUpdate(String userId, String uiName, String menuName, String accessFlag)
			throws FrameworkErrorSignal, NotFoundSignal {
		// The flag is checked before any lookup, so an invalid flag fails without touching the
		// database.
		checkAccessFlag(accessFlag);
		
		UserProfile userProfile = UserServiceProxy.getUserProfileService().selectByKey(new UserProfileKey(userId));
		
		try {
			UserGroupMenuKey key = new UserGroupMenuKey(userProfile.getUserGroupName(), uiName, menuName);
			
			UserGroupMenu userGroupMenu = UserServiceProxy.getUserGroupMenuService().selectByKey(key);
			
			// An override whose flag equals the group's flag for the same menu is rejected with
			// UserDuplicateMenuException. A differing flag passes.
			if ( StringUtils.equals(userGroupMenu.getAccessFlag(), accessFlag) )
				throw new FrameworkErrorSignal("UserDuplicateMenuException", new Object[]{ ObjectUtil.getString(key), menuName, userProfile.getUserGroupName() });
		} catch ( NotFoundSignal ex ) {
		}
	}
	
	/**
	 * Matches on UI name and menu name only, not user id, and returns the first hit or null.
	 */
	private UserProfileMenu searchUserProfileMenu(List<UserProfileMenu> collection, String uiName, String menuName) {
		for ( UserProfileMenu menu : collection ) {
			if ( 
				StringUtils.equals(menu.getKey().getUIName(), uiName) &&
				StringUtils.equals(menu.getKey().getMenuName(), menuName)	
			) {
				return menu;
			}
		}
		
		return null;
	}

	/**
	 * Same lookup over group grants, returning the first match or null when the group lacks the
	 * menu.
	 */
	private UserGroupMenu searchUserGroupMenu(List<UserGroupMenu> collection, String uiName, String menuName) {
		for ( UserGroupMenu menu : collection ) {
			if ( 
				StringUtils.equals(menu.getKey().getUIName(), uiName) &&
				StringUtils.equals(menu.getKey().getMenuName(), menuName)	
			) {
				return menu;
			}
		}
		
		return null;
	}
	
	private void checkAccessFlag(String accessFlag) throws FrameworkErrorSignal {
		// Profile overrides also accept X, which group grants do not. The match is case-sensitive
		// and null is rejected.
		if ( !StringUtils.equals(accessFlag, "R") && !StringUtils.equals(accessFlag, "W") && !StringUtils.equals(accessFlag, "X") )
		throw new FrameworkErrorSignal("InvalidArgumentsException", new Object[]{ accessFlag, "R, W, X" });
	}
}
