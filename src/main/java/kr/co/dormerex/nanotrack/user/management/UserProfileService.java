/*
 * Contract for user profiles keyed by profile name. It covers creating and removing profiles,
 * checking and changing passwords, logging in and out from a workstation name and IP address, and
 * reading a profile's access flag for one menu.
 */
package kr.co.dormerex.nanotrack.user.management;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.user.management.data.UserProfile;
import kr.co.dormerex.nanotrack.user.management.data.UserProfileKey;

public interface UserProfileService extends CommonService<UserProfileKey, UserProfile>
{
	public void addUserProfile(String userProfileName, UserProfile userProfile) throws FrameworkErrorSignal, DuplicateNameSignal;
	
	public void removeUserProfile(String userProfileName) throws FrameworkErrorSignal, NotFoundSignal;
	
	/**
	 * Returns the check as a boolean, while changePassword and logIn report their failures only
	 * through the declared signals.
	 */
	public boolean verifyPassword(String userProfileName, String password) throws FrameworkErrorSignal, NotFoundSignal;
	
	public void changePassword(String userProfileName, String oldPassword, String newPassword) throws FrameworkErrorSignal, NotFoundSignal;
	
	/**
	 * Log-in can also raise DuplicateNameSignal while logOut cannot; both take the same
	 * workstation name and IP address.
	 */
	public void logIn(String userProfileName, String password, String workStationName, String ipAddress) throws FrameworkErrorSignal, DuplicateNameSignal, NotFoundSignal;
	
	public void logOut(String userProfileName, String workStationName, String ipAddress) throws FrameworkErrorSignal, NotFoundSignal;
	
	/**
	 * Takes an administrator's name and password plus the new password twice, instead of the
	 * user's old password.
	 */
	public void changePasswordByAdmin(String userProfileName, String adminName, String adminPassword, String newPassword, String confirmPassword) throws FrameworkErrorSignal, NotFoundSignal;

	/**
	 * Returns the profile's access flag for one UI and menu pair as a String.
	 */
	public String getAccessFlag4Menu(String userProfileName, String UIName, String menuName) throws FrameworkErrorSignal, NotFoundSignal;
}
