package kr.co.dormerex.nanotrack.user.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A group of users sharing the menu access rows of UserGroupMenu.
 */
public class UserGroup extends UdfAccessor implements DataInfo<UserGroupKey>
{
	private UserGroupKey key;

	@Override
	public UserGroupKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(UserGroupKey key)
	{
		this.key = key;
	}
}
