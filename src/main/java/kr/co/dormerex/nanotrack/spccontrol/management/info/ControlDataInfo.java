/*
 * Carries one chart point as a flat set of primitive fields: an id, the subgroup size, the center
 * line and limits in force, two results and the subgroup's summary values. Every field has a
 * getter and a setter that store the value as given; nothing here derives one field from another.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * One point given to the simulator. result1 and result2 are the chart values (for XbarR the
 * average and the range), the other values as the chart type needs them.
 */
public class ControlDataInfo extends FieldAccessor implements TransitionInfo {

	/**
	 * No field here can hold null, so an unset value reads 0 and cannot be told apart from a real
	 * zero.
	 */
	private long controlId;
	private int subGroupSize;
	private double centerLine;
	private double upperControlLimit;
	private double lowerControlLimit;
	private double result1;
	private double result2;
	/**
	 * range is set on its own and is not checked against max - min.
	 */
	private double range;
	private double movingRange;
	private double min;
	private double max;
	/**
	 * Together with subGroupSize, these two give the mean and variance without the raw values. For
	 * example, sum 6, squareSum 14 and size 3 give mean 2 and sample variance (14 - 36 / 3) / 2 =
	 * 1.
	 */
	private double sum;
	private double squareSum;

	public long getControlId() {
		return controlId;
	}
	public void setControlId(long controlId) {
		this.controlId = controlId;
	}
	public int getSubGroupSize() {
		return subGroupSize;
	}
	public void setSubGroupSize(int subGroupSize) {
		this.subGroupSize = subGroupSize;
	}
	public double getCenterLine() {
		return centerLine;
	}
	public void setCenterLine(double centerLine) {
		this.centerLine = centerLine;
	}
	public double getUpperControlLimit() {
		return upperControlLimit;
	}
	public void setUpperControlLimit(double upperControlLimit) {
		this.upperControlLimit = upperControlLimit;
	}
	public double getLowerControlLimit() {
		return lowerControlLimit;
	}
	public void setLowerControlLimit(double lowerControlLimit) {
		this.lowerControlLimit = lowerControlLimit;
	}
	public double getResult1() {
		return result1;
	}
	public void setResult1(double result1) {
		this.result1 = result1;
	}
	public double getResult2() {
		return result2;
	}
	public void setResult2(double result2) {
		this.result2 = result2;
	}
	public double getRange() {
		return range;
	}
	public void setRange(double range) {
		this.range = range;
	}
	public double getMovingRange() {
		return movingRange;
	}
	public void setMovingRange(double movingRange) {
		this.movingRange = movingRange;
	}
	public double getMin() {
		return min;
	}
	public void setMin(double min) {
		this.min = min;
	}
	public double getMax() {
		return max;
	}
	public void setMax(double max) {
		this.max = max;
	}
	public double getSum() {
		return sum;
	}
	public void setSum(double sum) {
		this.sum = sum;
	}
	public double getSquareSum() {
		return squareSum;
	}
	public void setSquareSum(double squareSum) {
		this.squareSum = squareSum;
	}
}
