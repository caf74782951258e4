/*
 * An ArrayList of DerivedDataResult values with no added members.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support;

import java.util.ArrayList;

public class DerivedDataResults extends ArrayList<DerivedDataResult> {
	
}
