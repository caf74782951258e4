/*
 * Three-part key for a group's menu grant, made of the user group name, the UI name and the menu
 * name. It offers a no-argument constructor, which leaves all three null, and a constructor that
 * takes all three.
 */
package kr.co.dormerex.nanotrack.user.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class UserGroupMenuKey extends FieldAccessor implements KeyInfo
{
    private String userGroupName;
    private String UIName;
    private String menuName;
    
    public UserGroupMenuKey()
	{
		super();
	}
    
    /**
     * Arguments come in the order group, UI, menu, which matches the parameter order of
     * UserGroupMenuService.addMenu.
     */
    public UserGroupMenuKey(String userGroupName, String UIName, String menuName)
    {
    	this.userGroupName = userGroupName;
    	this.UIName = UIName;
    	this.menuName = menuName;
    }
    
    public String getUserGroupName()
	{
		return userGroupName;
	}

	public void setUserGroupName(String userGroupName)
	{
		this.userGroupName = userGroupName;
	}

	public String getUIName()
	{
		return UIName;
	}

	public void setUIName(String UIName)
	{
		this.UIName = UIName;
	}

	public String getMenuName()
	{
		return menuName;
	}

	public void setMenuName(String menuName)
	{
		this.menuName = menuName;
	}
}
