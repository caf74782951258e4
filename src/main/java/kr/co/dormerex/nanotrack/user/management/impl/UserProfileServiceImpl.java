/*
 * Manages stored user profiles and their login sessions, on top of a generic key-based DAO that
 * supplies insert, update, delete and selectByKey. Passwords are stored encrypted and checked by
 * encrypting the entered value and comparing the result with the stored one. logIn and logOut
 * share state through two other services: a current-session row keyed by user and UI name, and a
 * history row keyed additionally by login time. The two methods must run in that order for the
 * same user and UI name. Menu access is resolved from the user's own menu rows first and then from
 * the group's.
 */
package kr.co.dormerex.nanotrack.user.management.impl;

import java.sql.Timestamp;
import java.util.Calendar;

import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.user.UserServiceProxy;
import kr.co.dormerex.nanotrack.user.management.UserProfileService;
import kr.co.dormerex.nanotrack.user.management.data.UserGroupMenu;
import kr.co.dormerex.nanotrack.user.management.data.UserGroupMenuKey;
import kr.co.dormerex.nanotrack.user.management.data.UserLoggedIn;
import kr.co.dormerex.nanotrack.user.management.data.UserLoggedInHistory;
import kr.co.dormerex.nanotrack.user.management.data.UserLoggedInHistoryKey;
import kr.co.dormerex.nanotrack.user.management.data.UserLoggedInKey;
import kr.co.dormerex.nanotrack.user.management.data.UserProfile;
import kr.co.dormerex.nanotrack.user.management.data.UserProfileKey;
import kr.co.dormerex.nanotrack.user.management.data.UserProfileMenu;
import kr.co.dormerex.nanotrack.user.management.data.UserProfileMenuKey;

import org.apache.commons.lang.StringUtils;

/**
 * The inherited DAO methods act on UserProfile rows keyed by UserProfileKey, so calls without a
 * service prefix touch the profile table.
 */
public class UserProfileServiceImpl extends CommonServiceDAO<UserProfileKey, UserProfile> implements UserProfileService {
	@Override
	public void addUserProfile(String userId, UserProfile userProfile) throws FrameworkErrorSignal,DuplicateNameSignal {
		
		// The plain value is kept so the caller's object holds it again after the insert. If
		// insert throws, the object is left holding the encrypted value.
		String plainPassword = userProfile.getPassword();
		userProfile.setPassword(EncryptUtil.encrypt(plainPassword));
		
		// A profile may arrive without a key, so one is created before the user id is set on it.
		if (userProfile.getKey() == null)
		{
			userProfile.setKey(new UserProfileKey());
		}
		
		userProfile.getKey().setUserId(userId);
		insert(userProfile);
		
		userProfile.setPassword(plainPassword);
	}

	@Override
	public void removeUserProfile(String userId) throws FrameworkErrorSignal,NotFoundSignal {
		UserProfileKey key = new UserProfileKey(userId);
		// The profile is read before anything is deleted, so a failed lookup leaves both tables
		// unchanged.
		selectByKey(key);
		delete(key);
		
		try
		{
			// A user with no session rows is not an error here, so NotFoundSignal from this delete
			// is ignored.
			UserServiceProxy.getUserLoggedInService().delete("WHERE UserId=?", new Object[] { userId });
		}
		catch(NotFoundSignal ex)
		{
			// Nothing to do
		}
	}

	@Override
	public void changePassword(String userId, String oldPassword,String newPassword) throws FrameworkErrorSignal, NotFoundSignal {
		
		UserProfile userProfile = selectByKey(new UserProfileKey(userId));
		// The old password must match before the new one is stored. A mismatch throws and leaves
		// the row untouched.
		checkPassword(userProfile, oldPassword);
		
		userProfile.setPassword(EncryptUtil.encrypt(newPassword));
		update(userProfile);
	}

	@Override
	public void logIn(String userId, String password, String uiName,String workstationName) throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		// Verify the password
		UserProfile userProfile = selectByKey(new UserProfileKey(userId));
		checkPassword(userProfile, password);
		
		// Update the "User Already Logged In"
		UserLoggedInKey userLoggedInKey = new UserLoggedInKey(userId, uiName);
		
		// This stays null only when no session row exists. The branch below uses that to choose
		// between update and insert.
		UserLoggedIn userLoggedIn = null;
		try
		{
			userLoggedIn = UserServiceProxy.getUserLoggedInService().selectByKey(userLoggedInKey);
			// An existing session from another workstation is rejected. The comparison ignores
			// case, so "PC01" and "pc01" count as the same workstation and that session is
			// refreshed.
			if (!StringUtils.equalsIgnoreCase(userLoggedIn.getWorkStationName(), workstationName))
			{
				throw new FrameworkErrorSignal("UserAlreadyLoggedInException",new Object[] { ObjectUtil.getString(userLoggedInKey), userLoggedInKey.getUserId(), userLoggedIn.getWorkStationName() });
			}
		}
		catch(NotFoundSignal ex)
		{
			// Nothing to do
		}
		
		if (userLoggedIn != null)
		{
			// "User Already Logged In" was already existed in "UserLoggedIn" table
			userLoggedIn.setLoggedInTime(new Timestamp(System.currentTimeMillis()));
			// A repeat login from the same workstation only moves the login time forward.
			UserServiceProxy.getUserLoggedInService().update(userLoggedIn);
		}
		else
		{
			// Need to insert "User Already Logged In" into "UserLoggedIn" table
			userLoggedIn = new UserLoggedIn(userLoggedInKey, workstationName, new Timestamp(System.currentTimeMillis()));
			UserServiceProxy.getUserLoggedInService().insert(userLoggedIn);
		}
		
		// Insert new row into "UserLoggedInHistory" table for the "User Already Logged In"
		UserServiceProxy.getUserLoggedInHistoryService().insert(createUserLoggedInHistory(userLoggedIn));
	}

	@Override
	public void logOut(String userId, String uiName, String workstationName) throws FrameworkErrorSignal, NotFoundSignal {
		
		// Make sure that the user is currently logged in
		UserLoggedInKey userLoggedInKey = new UserLoggedInKey(userId, uiName);
		
		UserLoggedIn userLoggedIn = null;
		try
		{
			userLoggedIn = UserServiceProxy.getUserLoggedInService().selectByKey(userLoggedInKey);
		}
		catch(NotFoundSignal ex)
		{
			// A missing session row is reported as a framework error with the key and user id, not
			// as NotFoundSignal.
			throw new FrameworkErrorSignal("UserNotLoggedInException",new Object[] {ObjectUtil.getString(userLoggedInKey), userId});
		}
		
		// The workstation name must match
		if (!StringUtils.equalsIgnoreCase(userLoggedIn.getWorkStationName(), workstationName))
		{
			throw new FrameworkErrorSignal("UserInvalidWorkStationException",new Object[] { ObjectUtil.getString(userLoggedInKey),userId,workstationName,userLoggedIn.getWorkStationName() });
		}
		
		// Remove the row from "UserLoggedIn"
		UserServiceProxy.getUserLoggedInService().delete(userLoggedInKey);
		
		// Find and update the logged out time from "UserLoggedInHistory" with logged in time
		UserLoggedInHistory userLoggedInHistory = createUserLoggedInHistory(userLoggedIn);
		// The history key is rebuilt from the stored session's login time, so this update targets
		// the row that logIn inserted for this session. The row being updated is matched by key.
		userLoggedInHistory.setLoggedOutTime(new Timestamp(Calendar.getInstance().getTimeInMillis()));	
		UserServiceProxy.getUserLoggedInHistoryService().update(userLoggedInHistory);
	}

	@Override
	public boolean verifyPassword(String userId, String password) throws FrameworkErrorSignal, NotFoundSignal {
		UserProfile userProfile = selectByKey(new UserProfileKey(userId));
		
		String encryptedPassword = EncryptUtil.encrypt(password);
		// This performs the same comparison as checkPassword but reports a mismatch as false
		// instead of throwing.
		if (!StringUtils.equals(userProfile.getPassword(), encryptedPassword))
		{
			return false;
		}
		return true;
	}

	private UserLoggedInHistory createUserLoggedInHistory(UserLoggedIn userLoggedIn)
	{
		UserLoggedInHistory userLoggedInHistory = new UserLoggedInHistory();
		// The key combines user id, UI name and login time. logOut depends on rebuilding the
		// identical key from a session row.
		userLoggedInHistory.setKey(new UserLoggedInHistoryKey(userLoggedIn.getKey().getUserId(),userLoggedIn.getKey().getUIName(),userLoggedIn.getLoggedInTime()));
		userLoggedInHistory.setWorkStationName(userLoggedIn.getWorkStationName());
		// The logout time is left null here. logOut sets it afterwards, and logIn inserts the row
		// with it still unset.
		userLoggedInHistory.setLoggedOutTime(null);
		userLoggedInHistory.setUdfs(userLoggedIn.getUdfs());
		
		return userLoggedInHistory;
	}
	
	private void checkPassword(UserProfile userProfile, String password) throws FrameworkErrorSignal
	{
		// The check relies on encrypt returning the same output for the same input, because the
		// stored and entered values are compared as strings.
		String encryptedPassword = EncryptUtil.encrypt(password);
			
		// Compare the encrypted password; the entered password is masked in the error
		if (!StringUtils.equals(userProfile.getPassword(), encryptedPassword))
		{
			throw new FrameworkErrorSignal("UserInvalidPasswordException",new Object[] { ObjectUtil.getString(userProfile.getKey()), "****" });
		}
	}
	
	/**
	 * Changes another user's password; the login user needs write ("W") access to the given menu.
	 */
	@Override
	public void changePasswordByAdmin(String loginUser, String uiId, String menuId,String userId, String newPassword) throws FrameworkErrorSignal,NotFoundSignal {
		
		String AccessFlag = getAccessFlag4Menu(loginUser,uiId,menuId);
		
		// Only "W" passes, in any case. The fallback "X", read-only flags and null all lead to the
		// unauthorized error before the target profile is read.
		if(!"W".equalsIgnoreCase(AccessFlag)){
			throw new FrameworkErrorSignal("UnAuthorizedExceptionException");
		}

		UserProfile userProfile = UserServiceProxy.getUserProfileService().selectByKey(new UserProfileKey(userId));
		userProfile.setPassword(EncryptUtil.encrypt(newPassword));
		
		UserServiceProxy.getUserProfileService().update(userProfile);
	}
	
	/**
	 * Returns the user's access flag for a menu, falling back to the user's group menu, or "X" if neither exists.
	 */
	@Override
	public String getAccessFlag4Menu(String userId, String uiId, String menuId) throws FrameworkErrorSignal,NotFoundSignal {
		
		// The profile is read before the menu lookups because its group name is needed for the
		// fallback. A missing user therefore fails here, even if a menu row exists.
		UserProfile userProfile = UserServiceProxy.getUserProfileService().selectByKey(new UserProfileKey(userId));
		
		UserProfileMenu userMenu = null;
		try{
			userMenu = UserServiceProxy.getUserProfileMenuService().selectByKey(new UserProfileMenuKey(userId,uiId,menuId));
			return userMenu.getAccessFlag();
		}catch(NotFoundSignal n){
			UserGroupMenu groupMenu = null;
			try{
				// Example: a user with no own row for a menu, whose group has flag "R" for that UI
				// and menu, gets "R".
				groupMenu = UserServiceProxy.getUserGroupMenuService().selectByKey(new UserGroupMenuKey(userProfile.getUserGroupName(),uiId,menuId));
				return groupMenu.getAccessFlag();
			}catch(NotFoundSignal s){
				return "X";// No access defined
			}
		}
	}
}
