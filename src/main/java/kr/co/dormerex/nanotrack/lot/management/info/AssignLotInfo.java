package kr.co.dormerex.nanotrack.lot.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * This class is the information to execute the AssignLot.
 *           
 */
public class AssignLotInfo extends UdfAccessor implements TransitionInfo
{
    ///////////////////////////////////////////////
    // Attributes

    /**
     * AssignLotInfo has lot name only.
     */
    private String lotName;

    ///////////////////////////////////////////////
    // Constructors

    /**
     * Default constructor
     */
    public AssignLotInfo()
    {
    }

    /**
     * Constructor
     * @param lotName
     */
    public AssignLotInfo(String lotName)
    {
        // The lot name is the only state. The default constructor leaves it null until setLotName
        // is called.
        this.lotName = lotName;
    }

    ///////////////////////////////////////////////
    // Accessors

    /**
     * Gets the Lot name
     * @return
     */
    public String getLotName()
    {
        return lotName;
    }

    /**
     * Sets the Lot name
     * @param lotName
     */
    public void setLotName(String lotName)
    {
        // Stored as given, with no null or empty check.
        this.lotName = lotName;
    }
}
