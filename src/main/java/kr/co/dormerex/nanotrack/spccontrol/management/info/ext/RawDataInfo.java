/*
 * Holds the raw input for one sample: a subgroup size, a list of measurements, a single value x,
 * and defect and defective unit counts, with the numbers defaulting to zero and the list to null.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.info.ext;

import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class RawDataInfo extends FieldAccessor implements TransitionInfo {

	private long subGroupSize;
	
	/**
	 * Null until setMeasurements is called; that setter accepts only an ArrayList and stores that
	 * same list, so later edits by the caller show through getMeasurements.
	 */
	private List<Double> measurements;
	
	private double x;
	
	private long defectCount;
	
	private long defectiveUnitCount;

	public long getSubGroupSize() {
		return subGroupSize;
	}

	public void setSubGroupSize(long subGroupSize) {
		this.subGroupSize = subGroupSize;
	}

	public List<Double> getMeasurements() {
		return measurements;
	}

	public void setMeasurements(ArrayList<Double> measurements) {
		this.measurements = measurements;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public long getDefectCount() {
		return defectCount;
	}

	public void setDefectCount(long defectCount) {
		this.defectCount = defectCount;
	}

	public long getDefectiveUnitCount() {
		return defectiveUnitCount;
	}

	public void setDefectiveUnitCount(long defectiveUnitCount) {
		this.defectiveUnitCount = defectiveUnitCount;
	}
}
