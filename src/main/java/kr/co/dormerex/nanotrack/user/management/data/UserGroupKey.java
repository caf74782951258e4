/*
 * Names one user group; UserProfile refers to a group by the same name in its userGroupName field.
 */
package kr.co.dormerex.nanotrack.user.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * Single-part key holding a user group name.
 */
public class UserGroupKey extends FieldAccessor implements KeyInfo
{
	private String userGroupName;

	/**
	 * Leaves the name null until setUserGroupName is called.
	 */
	public UserGroupKey()
	{
	}

	public UserGroupKey(String userGroupName)
	{
		this.userGroupName = userGroupName;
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
