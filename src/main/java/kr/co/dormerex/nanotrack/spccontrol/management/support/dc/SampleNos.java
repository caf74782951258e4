/*
 * A list of integer sample numbers, created empty.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.dc;

import java.util.ArrayList;

public class SampleNos extends ArrayList<Integer>
{

    public SampleNos()
    {
    }
}
