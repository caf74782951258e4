/*
 * Record of one menu grant to a user profile, pairing its UserProfileMenuKey with an access flag
 * and rendering both in toString.
 */
package kr.co.dormerex.nanotrack.user.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class UserProfileMenu extends UdfAccessor implements DataInfo<UserProfileMenuKey>
{
    private UserProfileMenuKey key;
    private String accessFlag;
    
    @Override
    public UserProfileMenuKey getKey()
    {
        return key;
    }

    @Override
    public void setKey(UserProfileMenuKey key)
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
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		
		builder.append("{Key=");
		// The key must be set before printing, because key.toString() is called directly; a null
		// access flag prints as "null", giving for example {Key=..., AccessFlag=null}.
		builder.append(key.toString());
		builder.append(", AccessFlag=");
		builder.append(this.accessFlag);
		builder.append("}");
		
		return builder.toString();
	}
}
