/*
 * Identifies one menu of one UI for one user, so a user can hold entries for menus of several UIs
 * under the same user id.
 */
package kr.co.dormerex.nanotrack.user.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * Three-part key: user id, UI name and menu name.
 */
public class UserProfileMenuKey extends FieldAccessor implements KeyInfo
{
	private String userId;
	private String UIName;
	/**
	 * Names a Menu of the UI given by UIName.
	 */
	private String menuName;

	/**
	 * All three parts stay null until set.
	 */
	public UserProfileMenuKey()
	{
	}

	public UserProfileMenuKey(String userId, String UIName, String menuName)
	{
		this.userId = userId;
		this.UIName = UIName;
		this.menuName = menuName;
	}

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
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
