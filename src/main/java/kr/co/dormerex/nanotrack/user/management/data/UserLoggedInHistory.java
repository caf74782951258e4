/*
 * History record keyed by UserLoggedInHistoryKey, holding the workstation name and the Timestamp
 * of the log-out.
 */
package kr.co.dormerex.nanotrack.user.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class UserLoggedInHistory extends UdfAccessor implements DataInfo<UserLoggedInHistoryKey>
{
    private UserLoggedInHistoryKey key;
    private String workStationName;
    /**
     * Only a log-out time is held here. Unlike UserLoggedIn, there is no constructor that fills
     * the fields, so each one starts null until its setter is called.
     */
    private Timestamp loggedOutTime;
	
	@Override
    public UserLoggedInHistoryKey getKey()
    {
        return key;
    }

    @Override
    public void setKey(UserLoggedInHistoryKey key)
    {
        this.key = key;
    }

	public String getWorkStationName()
	{
		return workStationName;
	}

	public void setWorkStationName(String workStationName)
	{
		this.workStationName = workStationName;
	}

	public Timestamp getLoggedOutTime()
	{
		return loggedOutTime;
	}

	public void setLoggedOutTime(Timestamp loggedOutTime)
	{
		this.loggedOutTime = loggedOutTime;
	}
}
