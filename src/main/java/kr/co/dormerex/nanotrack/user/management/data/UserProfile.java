/*
 * Holds a user's stored login data under a UserProfileKey; the group name links the user to a
 * UserGroup.
 */
package kr.co.dormerex.nanotrack.user.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A user: the encrypted password and the group whose menu access applies.
 */
public class UserProfile extends UdfAccessor implements DataInfo<UserProfileKey>
{
	private UserProfileKey key;
	private String password;
	/**
	 * Refers to a group by its UserGroupKey name; nothing here checks that such a group exists.
	 */
	private String userGroupName;

	@Override
	public UserProfileKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(UserProfileKey key)
	{
		this.key = key;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		// Stores the value as given; this setter does not encrypt it.
		this.password = password;
	}

	public String getUserGroupName()
	{
		return userGroupName;
	}

	public void setUserGroupName(String userGroupName)
	{
		this.userGroupName = userGroupName;
	}
}
