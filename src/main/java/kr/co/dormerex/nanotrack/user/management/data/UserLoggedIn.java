/*
 * Record of a current log-in: its UserLoggedInKey, the workstation name and the Timestamp of the
 * log-in. It has a constructor that fills all three and bean-style accessors for the framework.
 */
package kr.co.dormerex.nanotrack.user.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class UserLoggedIn extends UdfAccessor implements DataInfo<UserLoggedInKey>
{
    private UserLoggedInKey key;
    private String workStationName;
	private Timestamp loggedInTime;
    
    public UserLoggedIn()
	{
		super();
	}
    
    /**
     * Keeps the given key and Timestamp references as they are, so later changes to that Timestamp
     * object show up through getLoggedInTime.
     */
    public UserLoggedIn(UserLoggedInKey key, String workStationName, Timestamp loggedInTime)
    {
    	this.key = key;
    	this.workStationName = workStationName;
    	this.loggedInTime = loggedInTime;
    }

	@Override
    public UserLoggedInKey getKey()
    {
        return key;
    }

    @Override
    public void setKey(UserLoggedInKey key)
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

	public Timestamp getLoggedInTime()
	{
		return loggedInTime;
	}

	public void setLoggedInTime(Timestamp loggedInTime)
	{
		this.loggedInTime = loggedInTime;
	}
}
