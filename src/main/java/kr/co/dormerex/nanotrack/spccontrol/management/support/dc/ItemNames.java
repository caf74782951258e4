/*
 * A list of item-name strings that starts empty or as a copy of another list.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.dc;

import java.util.ArrayList;
import java.util.List;

public class ItemNames extends ArrayList<String>
{
    public ItemNames()
    {
    }
    
    /**
     * Copies the given list's elements at construction, so later changes to c are not seen here.
     */
    public ItemNames(List<String> c)
    {
        super(c);
    }
}
