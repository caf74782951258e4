/*
 * List of DataResult entries that the derivation steps copy, filter and convert.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.dc;

import java.util.ArrayList;

public class DataResults extends ArrayList<DataResult>
{
	public DataResults()
	{
	}
}
