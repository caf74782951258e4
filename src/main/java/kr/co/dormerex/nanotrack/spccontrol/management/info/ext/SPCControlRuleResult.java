/*
 * Holds one control rule's outcome inside a ChartResult: the rule name, a ruleIn flag defaulting
 * to false, a list of ids, and a center line with upper and lower limits.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.info.ext;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlRuleResult extends FieldAccessor {

	private String SPCControlRuleName;

	private boolean ruleIn;
	
	/**
	 * Unlike the lists in ChartResult and ItemResult, this one starts null, so a caller must set
	 * it before reading or adding to it.
	 */
	private List<Long> ruleOutControlIds;
	
	private double centerLine;
	
	private double upperLimit;
	
	private double lowerLimit;

	public String getSPCControlRuleName() {
		return SPCControlRuleName;
	}

	public void setSPCControlRuleName(String controlRuleName) {
		SPCControlRuleName = controlRuleName;
	}

	public boolean isRuleIn() {
		return ruleIn;
	}

	public void setRuleIn(boolean ruleIn) {
		this.ruleIn = ruleIn;
	}

	public List<Long> getRuleOutControlIds() {
		return ruleOutControlIds;
	}

	public void setRuleOutControlIds(List<Long> ruleOutControlIds) {
		this.ruleOutControlIds = ruleOutControlIds;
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
