/*
 * Identifies one login record by user, UI and login time, so repeated logins of the same user to
 * the same UI each get their own row.
 */
package kr.co.dormerex.nanotrack.user.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * Three-part key: one history row per login of a user to a UI.
 */
public class UserLoggedInHistoryKey extends FieldAccessor implements KeyInfo
{
	private String userId;
	private String UIName;
	/**
	 * The time part is what separates two logins that share a user id and UI name.
	 */
	private Timestamp loggedInTime;

	/**
	 * All three parts stay null until set.
	 */
	public UserLoggedInHistoryKey()
	{
	}

	public UserLoggedInHistoryKey(String userId, String UIName, Timestamp loggedInTime)
	{
		this.userId = userId;
		this.UIName = UIName;
		this.loggedInTime = loggedInTime;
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

	public Timestamp getLoggedInTime()
	{
		return loggedInTime;
	}

	public void setLoggedInTime(Timestamp loggedInTime)
	{
		this.loggedInTime = loggedInTime;
	}
}
