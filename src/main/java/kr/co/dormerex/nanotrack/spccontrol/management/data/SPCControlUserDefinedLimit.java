package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * A named set of limits that a rule can compare points with instead of the spec, control or
 * quality limits; the rule names it as its controlLimitType.
 */
public class SPCControlUserDefinedLimit extends FieldAccessor implements DataInfo<SPCControlUserDefinedLimitKey> {

	//===== FIELDS
	private SPCControlUserDefinedLimitKey key;

	private double centerLine;
	private double upperLimit;
	private double lowerLimit;

	//===== PROPERTY
	@Override
	public SPCControlUserDefinedLimitKey getKey() {
		return this.key;
	}
	@Override
	public void setKey(SPCControlUserDefinedLimitKey _key) {
		this.key = _key;
	}

	public double getCenterLine() {
		return centerLine;
	}
	public void setCenterLine(double centerLine) {
		this.centerLine = centerLine;
	}
	public double getUpperLimit() {
		return upperLimit;
	}
	public void setUpperLimit(double upperLimit) {
		this.upperLimit = upperLimit;
	}
	public double getLowerLimit() {
		return lowerLimit;
	}
	public void setLowerLimit(double lowerLimit) {
		this.lowerLimit = lowerLimit;
	}
}
