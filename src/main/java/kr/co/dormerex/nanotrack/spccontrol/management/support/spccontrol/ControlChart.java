/*
 * Holds the fixed settings of one control chart: its name, spec-limit type, target, center line,
 * and upper/lower pairs of spec, quality, control and screen limits. All values are set once
 * through the constructor and only read afterwards. UpperNLowerLimitCalculater reads the target,
 * the center line and the spec, quality and control limits to build a rule's alarm limits.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol;

public class ControlChart {
	private String chartName;

	private double target;
	private double upperSpecLimit;
	private double lowerSpecLimit;
	private double upperQualityLimit;
	private double lowerQualityLimit;
	/**
	 * UpperNLowerLimitCalculater treats this and both control limits all being zero as meaning
	 * "not set", and then uses the values carried by each data result instead.
	 */
	private double centerLine;
	private double upperControlLimit;
	private double lowerControlLimit;
	private double upperScreenLimit;
	private double lowerScreenLimit;
	
	/**
	 * This initial value never survives construction, because the only constructor always
	 * overwrites it with its argument, even a null one.
	 */
	private String specLimitType = "Both";

	/**
	 * Twelve positional arguments, most of them adjacent doubles, so swapping an upper and a lower
	 * limit still compiles; there are no setters, so the values passed here are final for the
	 * object's life.
	 */
	public ControlChart(String chartName, String specLimitType, double target, double upperSpecLimit, double lowerSpecLimit, 
						double upperQualityLimit, double lowerQualityLimit, double centerLine, 
						double upperControlLimit, double lowerControlLimit, double upperScreenLimit, double lowerScreenLimit) {
		
		this.chartName = chartName;
		this.specLimitType = specLimitType;
		
		this.target = target;
		this.upperSpecLimit = upperSpecLimit;
		this.lowerSpecLimit = lowerSpecLimit;
		this.upperQualityLimit = upperQualityLimit;
		this.lowerQualityLimit = lowerQualityLimit;
		this.centerLine = centerLine;
		this.upperControlLimit = upperControlLimit;
		this.lowerControlLimit = lowerControlLimit;
		this.upperScreenLimit = upperScreenLimit;
		this.lowerScreenLimit = lowerScreenLimit;
	}
	
	public String getChartName() {
		return chartName;
	}
	
	public double getTarget() {
		return target;
	}
	public double getUpperSpecLimit() {
		return upperSpecLimit;
	}
	public double getLowerSpecLimit() {
		return lowerSpecLimit;
	}
	public double getUpperQualityLimit() {
		return upperQualityLimit;
	}
	public double getLowerQualityLimit() {
		return lowerQualityLimit;
	}
	public double getUpperControlLimit() {
		return upperControlLimit;
	}
	public double getLowerControlLimit() {
		return lowerControlLimit;
	}
	public double getUpperScreenLimit() {
		return upperScreenLimit;
	}
	public double getLowerScreenLimit() {
		return lowerScreenLimit;
	}
	public double getCenterLine() {
		return centerLine;
	}
	
	public String getSpecLimitType() {
		return specLimitType;
	}
}
