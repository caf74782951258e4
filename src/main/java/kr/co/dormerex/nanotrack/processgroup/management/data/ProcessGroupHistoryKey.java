/*
 * Two-part key holding a process group name and a time key, with plain accessors and only the
 * implicit no-argument constructor. Unlike ProcessGroupAttributeHistoryKey, it carries no
 * attribute name.
 */
package kr.co.dormerex.nanotrack.processgroup.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class ProcessGroupHistoryKey extends FieldAccessor implements KeyInfo
{
    private String processGroupName;
    /**
     * Both fields stay null until their setters run, and neither setter checks its argument.
     */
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

    public String getTimeKey()
    {
        return timeKey;
    }

    public void setTimeKey(String timeKey)
    {
        this.timeKey = timeKey;
    }

}
