/*
 * Key identifying a UI by its name alone; UIService pairs it with UI records through
 * CommonService.
 */
package kr.co.dormerex.nanotrack.user.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class UIKey extends FieldAccessor implements KeyInfo
{
    private String UIName;
    
    /**
     * Leaves UIName null until setUIName is called.
     */
    public UIKey()
    {
    	
    }
    
    public UIKey(String UIName)
    {
    	this.UIName	= UIName; 
    }
    
    public String getUIName()
	{
		return UIName;
	}

	public void setUIName(String uIName)
	{
		UIName = uIName;
	}

}
