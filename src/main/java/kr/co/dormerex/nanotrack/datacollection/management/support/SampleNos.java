/*
 * Sample numbers selected by a derived expression; a first entry of Integer.MAX_VALUE means any
 * sample.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support;

import java.util.ArrayList;

public class SampleNos extends ArrayList<Integer> {
	
	public SampleNos(){
		
	}
}
