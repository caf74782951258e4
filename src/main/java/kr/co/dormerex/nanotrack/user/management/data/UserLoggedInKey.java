/*
 * Identifies the current login of a user to a UI; unlike UserLoggedInHistoryKey it has no time
 * part, so a user and UI pair maps to one key.
 */
package kr.co.dormerex.nanotrack.user.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * Two-part key: a user is logged in once per UI.
 */
public class UserLoggedInKey extends FieldAccessor implements KeyInfo
{
	private String userId;
	private String UIName;

	/**
	 * Both parts stay null until set.
	 */
	public UserLoggedInKey()
	{
	}

	public UserLoggedInKey(String userId, String UIName)
	{
		this.userId = userId;
		this.UIName = UIName;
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
}
