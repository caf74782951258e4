/*
 * An ArrayList of DataResult values with no added members.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support;

import java.util.ArrayList;

public class DataResults extends ArrayList<DataResult> {
	
}
