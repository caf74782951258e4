/*
 * Record of one menu grant to a user group: the UserGroupMenuKey naming the group, UI and menu,
 * plus the access flag that UserGroupMenuService.setMenu changes.
 */
package kr.co.dormerex.nanotrack.user.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class UserGroupMenu extends UdfAccessor implements DataInfo<UserGroupMenuKey>
{
    private UserGroupMenuKey key;
    /**
     * Held as a plain string; nothing here restricts its values.
     */
    private String accessFlag;
    
    @Override
    public UserGroupMenuKey getKey()
    {
        return key;
    }

    @Override
    public void setKey(UserGroupMenuKey key)
    {
        this.key = key;
    }

	public String getAccessFlag()
	{
		return accessFlag;
	}

	public void setAccessFlag(String accessFlag)
	{
		this.accessFlag = accessFlag;
	}
}
