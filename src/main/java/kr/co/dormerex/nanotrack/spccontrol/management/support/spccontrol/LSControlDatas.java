/*
 * Adds two side lists of minima and maxima to the reading list; they are filled and read by
 * position independently of the main list, so reading a position never added throws
 * IndexOutOfBoundsException.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol;

import java.util.ArrayList;
import java.util.List;

public class LSControlDatas extends ControlDatas {
	private List<Double> minDatas;
	private List<Double> maxDatas;
	
	public LSControlDatas() {
		minDatas = new ArrayList<Double>();		
		maxDatas = new ArrayList<Double>();
	}
	
	public void addMinimum(Double data) {
		minDatas.add(data);
	}
	
	public void addMaximum(Double data) {
		maxDatas.add(data);
	}
	
	public Double getMinimum(int i) {
		return this.minDatas.get(i);
	}
	
	public Double getMaximum(int i) {
		return this.maxDatas.get(i);
	}
	
	
}
