/*
 * A list of site-name strings that starts empty or as a copy of another list.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.dc;

import java.util.ArrayList;
import java.util.List;

public class SiteNames extends ArrayList<String>
{
    public SiteNames()
    {
    }
    
    public SiteNames(List<String> c)
    {
        super(c);
    }
}
