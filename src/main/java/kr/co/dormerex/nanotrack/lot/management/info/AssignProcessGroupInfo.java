package kr.co.dormerex.nanotrack.lot.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * This class is the information to execute the AssignProcessGroup.
 *           
 */
public class AssignProcessGroupInfo extends UdfAccessor implements TransitionInfo
{
    /**
     * ProcessGroup name information for assigned to Lot
     */
    private String processGroupName;

    ///////////////////////////////////////////////
    // Constructors

    /**
     * Default constructor
     */
    public AssignProcessGroupInfo()
    {
    }
    
    /**
     * Constructor
     * @param processGroupName
     */
    public AssignProcessGroupInfo(String processGroupName)
    {
        // This is the only field. The default constructor leaves it null until the setter is
        // called.
        this.processGroupName = processGroupName;
    }

    ///////////////////////////////////////////////
    // Accessors

    /**
     * Gets the ProcessGroup name information for assigned to Lot
     * @return
     */
    public String getProcessGroupName()
    {
        return processGroupName;
    }

    /**
     * Sets the ProcessGroup name information for assigned to Lot
     * @param processGroupName
     */
    public void setProcessGroupName(String processGroupName)
    {
        // Stored as given. No check against existing process groups is made here.
        this.processGroupName = processGroupName;
    }
}
