/*
 * List of site names from a derived expression, where a leading "*" means every site.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support;

import java.util.ArrayList;
import java.util.List;

public class SiteNames extends ArrayList<String> {

	public SiteNames(){}
	
	public SiteNames(List<String> sites){
		super(sites);
	}
}
