package kr.co.dormerex.nanotrack.lot.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * This class is the information to execute the AssignTransportGroup.
 *           
 */
public class AssignTransportGroupInfo extends UdfAccessor implements TransitionInfo
{
    /**
     * TransportGroup name information for assigned to Lot
     */
    private String transportGroupName;

    ///////////////////////////////////////////////
    // Constructors

    /**
     * Default constructor
     */
    public AssignTransportGroupInfo()
    {
    }
    
    /**
     * Constructor
     * @param transportGroupName
     */
    public AssignTransportGroupInfo(String transportGroupName)
    {
        // This is the only field. The default constructor leaves it null until the setter is
        // called.
        this.transportGroupName = transportGroupName;
    }

    ///////////////////////////////////////////////
    // Accessors

    /**
     * Gets the TransportGroup name information for assigned to Lot
     * @return
     */
    public String getTransportGroupName()
    {
        return transportGroupName;
    }

    /**
     * Sets the TransportGroup name information for assigned to Lot
     * @param transportGroupName
     */
    public void setTransportGroupName(String transportGroupName)
    {
        // Stored as given. No check against existing transport groups is made here.
        this.transportGroupName = transportGroupName;
    }
}
