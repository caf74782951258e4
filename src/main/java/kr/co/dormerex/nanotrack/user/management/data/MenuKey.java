/*
 * Composite key naming a menu by UI name and menu name; it is read through the framework's
 * FieldAccessor and serves as the key type MenuService uses for Menu records.
 */
package kr.co.dormerex.nanotrack.user.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class MenuKey extends FieldAccessor implements KeyInfo
{
    private String UIName;
    private String menuName;
    
    /**
     * The no-argument constructor leaves both names null until they are set through the setters.
     */
    public MenuKey()
	{
		super();
	}
    
    public MenuKey(String UIName, String menuName)
    {
    	this.UIName = UIName;
    	this.menuName = menuName;
    }
    
    public String getUIName()
	{
		return UIName;
	}

	public void setUIName(String uIName)
	{
		UIName = uIName;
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
