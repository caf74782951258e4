/*
 * An ArrayList of DataResults, that is, a list of result lists.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support;

import java.util.ArrayList;

public class DataResultsList extends ArrayList<DataResults> {
	
}
