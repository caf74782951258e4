/*
 * Holds two separate sets of center line, upper control limit and lower control limit, numbered 1
 * and 2, as plain doubles.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class ControlLimitInfo extends FieldAccessor implements TransitionInfo {

	/**
	 * Each of the six values defaults to 0.0, and no setter checks that the lower limit stays at
	 * or below the center line and the upper limit, so callers must keep that order themselves.
	 */
	private double centerLine1;
	
	private double upperControlLimit1;
	
	private double lowerControlLimit1;
	
	/**
	 * The second set is stored apart from the first; setting a value in one set leaves the other
	 * set unchanged.
	 */
	private double centerLine2;
	
	private double upperControlLimit2;
	
	private double lowerControlLimit2;

	public double getCenterLine1() {
		return centerLine1;
	}

	public void setCenterLine1(double centerLine1) {
		this.centerLine1 = centerLine1;
	}

	public double getUpperControlLimit1() {
		return upperControlLimit1;
	}

	public void setUpperControlLimit1(double upperControlLimit1) {
		this.upperControlLimit1 = upperControlLimit1;
	}

	public double getLowerControlLimit1() {
		return lowerControlLimit1;
	}

	public void setLowerControlLimit1(double lowerControlLimit1) {
		this.lowerControlLimit1 = lowerControlLimit1;
	}

	public double getCenterLine2() {
		return centerLine2;
	}

	public void setCenterLine2(double centerLine2) {
		this.centerLine2 = centerLine2;
	}

	public double getUpperControlLimit2() {
		return upperControlLimit2;
	}

	public void setUpperControlLimit2(double upperControlLimit2) {
		this.upperControlLimit2 = upperControlLimit2;
	}

	public double getLowerControlLimit2() {
		return lowerControlLimit2;
	}

	public void setLowerControlLimit2(double lowerControlLimit2) {
		this.lowerControlLimit2 = lowerControlLimit2;
	}
	
}
