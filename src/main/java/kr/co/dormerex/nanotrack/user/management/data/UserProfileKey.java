/*
 * Identifies one user profile by user id; the same id also appears in the login and per-user menu
 * keys.
 */
package kr.co.dormerex.nanotrack.user.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * Single-part key holding a user id.
 */
public class UserProfileKey extends FieldAccessor implements KeyInfo
{
	private String userId;

	/**
	 * The id stays null until set.
	 */
	public UserProfileKey()
	{
	}

	public UserProfileKey(String userId)
	{
		this.userId = userId;
	}

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}
}
