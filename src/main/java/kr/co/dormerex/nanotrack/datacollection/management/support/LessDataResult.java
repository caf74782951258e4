/*
 * Orders two DataResult objects by numeric result. It returns true only when the left one is
 * strictly smaller, so equal values give false.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support;

import kr.co.dormerex.nanotrack.datacollection.management.support.util.BinaryPredicate;

// less data
public class LessDataResult implements BinaryPredicate<DataResult, DataResult>{
	public boolean operator (DataResult dataResultL, DataResult dataResultR){
		if(dataResultL.getResult() < dataResultR.getResult()){
			return true;
		} else{
			return false;
		}
	}
}
