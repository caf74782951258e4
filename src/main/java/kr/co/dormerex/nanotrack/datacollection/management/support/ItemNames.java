/*
 * List of item names from a derived expression, where a leading "*" means every item.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support;

import java.util.ArrayList;
import java.util.List;

public class ItemNames extends ArrayList<String> {
	
	public ItemNames(){}
	
	public ItemNames(List<String> items){
		super(items);
	}
}
