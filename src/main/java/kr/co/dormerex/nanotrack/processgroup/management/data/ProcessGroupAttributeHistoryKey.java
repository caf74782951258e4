/*
 * Composite key of three strings (a process group name, an attribute name and a time key) exposed
 * through plain getters and setters. It extends FieldAccessor and implements KeyInfo like the
 * other key classes here. With only the implicit no-argument constructor, callers fill it through
 * the setters.
 */
package kr.co.dormerex.nanotrack.processgroup.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class ProcessGroupAttributeHistoryKey extends FieldAccessor implements KeyInfo
{
    /**
     * All three fields start as null, and nothing here validates, trims or combines them.
     */
    private String processGroupName;
    private String attributeName;
    private String timeKey;

    ///// Getter & Setter Method  /////
    
    public String getProcessGroupName()
    {
        return processGroupName;
    }   

    public void setProcessGroupName(String processGroupName)
    {
        this.processGroupName = processGroupName;
    }

    public String getAttributeName()
    {
        return attributeName;
    }

    public void setAttributeName(String attributeName)
    {
        this.attributeName = attributeName;
    }
    
    public String getTimeKey()
    {
        return timeKey;
    }

    public void setTimeKey(String timeKey)
    {
        this.timeKey = timeKey;
    }
}
