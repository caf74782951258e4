package kr.co.dormerex.nanotrack.user.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A menu of a UI, placed under its super menu (none for a top-level menu) at a position among
 * its siblings.
 */
public class Menu extends UdfAccessor implements DataInfo<MenuKey>
{
	private MenuKey key;
	private String superMenuName;
	private long positionAtSuperMenu;

	@Override
	public MenuKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(MenuKey key)
	{
		this.key = key;
	}

	public String getSuperMenuName()
	{
		return superMenuName;
	}

	public void setSuperMenuName(String superMenuName)
	{
		this.superMenuName = superMenuName;
	}

	public long getPositionAtSuperMenu()
	{
		return positionAtSuperMenu;
	}

	public void setPositionAtSuperMenu(long positionAtSuperMenu)
	{
		this.positionAtSuperMenu = positionAtSuperMenu;
	}
}
