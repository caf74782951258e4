/*
 * An ArrayList of DerivedItemDef entries with no added members.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support;

import java.util.ArrayList;

public class DerivedItemDefs extends ArrayList<DerivedItemDef> {
	
}
