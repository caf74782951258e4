/*
 * Holds one chart row of a control spec as a mutable bean that extends UdfAccessor, with its
 * identity in a SPCControlSpecChartKey. It stores a description, a center line with upper and
 * lower control limits, and upper and lower quality limits, each read and written on its own.
 * Nothing here computes limits or keeps them ordered.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * One chart of a spec item (Xbar, R, S, X, mR, ...) with its current center line and control
 * limits and its quality limits.
 */
public class SPCControlSpecChart extends UdfAccessor implements DataInfo<SPCControlSpecChartKey> {

	//===== FIELDS
	private SPCControlSpecChartKey key;

	private String description;
	/**
	 * The center line and both control limits are doubles that default to 0.0, so an unset chart
	 * reads as all limits at zero.
	 */
	private double centerLine;
	private double upperControlLimit;
	private double lowerControlLimit;
	/**
	 * The quality limits are stored apart from the control limits, and nothing here checks that
	 * one pair lies inside the other.
	 */
	private double upperQualityLimit;
	private double lowerQualityLimit;

	//===== PROPERTY
	@Override
	public SPCControlSpecChartKey getKey() {
		return this.key;
	}
	@Override
	public void setKey(SPCControlSpecChartKey _key) {
		this.key = _key;
	}

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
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
		// Overwrites the limit as given; no check against centerLine or lowerControlLimit is made.
		this.upperControlLimit = upperControlLimit;
	}
	public double getLowerControlLimit() {
		return lowerControlLimit;
	}
	public void setLowerControlLimit(double lowerControlLimit) {
		this.lowerControlLimit = lowerControlLimit;
	}
	public double getUpperQualityLimit() {
		return upperQualityLimit;
	}
	public void setUpperQualityLimit(double upperQualityLimit) {
		this.upperQualityLimit = upperQualityLimit;
	}
	public double getLowerQualityLimit() {
		return lowerQualityLimit;
	}
	public void setLowerQualityLimit(double lowerQualityLimit) {
		this.lowerQualityLimit = lowerQualityLimit;
	}
}
