package kr.co.dormerex.nanotrack.lot.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * This class is the information to execute the DeassignProcessGroup.
 *           
 */
public class DeassignProcessGroupInfo extends UdfAccessor implements TransitionInfo
{
    ///////////////////////////////////////////////
    // Constructors

    /**
     * Default constructor
     */
    public DeassignProcessGroupInfo()
    {
    }
}
