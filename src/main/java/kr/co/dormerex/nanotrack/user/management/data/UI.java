package kr.co.dormerex.nanotrack.user.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A user interface (a client program) whose menus are kept under its name.
 */
public class UI extends UdfAccessor implements DataInfo<UIKey>
{
	private UIKey key;

	@Override
	public UIKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(UIKey key)
	{
		this.key = key;
	}
}
