/*
 * A list whose elements are DataResults lists.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.dc;

import java.util.ArrayList;

public class DataResultsList extends ArrayList<DataResults>
{
	public DataResultsList()
	{
	}
}
