/*
 * Holds the settings of one spec item keyed by SPCControlSpecItemKey. These are chart and data
 * type, a derived type with its expression, control-limit creation settings, spec and screen
 * limits with a target, and two remove options. Every accessor stores or returns its field
 * unchanged; no limit is checked against another and no expression is parsed here. Like
 * SPCControlRule, it extends UdfAccessor.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class SPCControlSpecItem extends UdfAccessor implements DataInfo<SPCControlSpecItemKey> {

	//===== FIELDS
	private SPCControlSpecItemKey key;

	private String controlChartType;
	private String dataType;
	/**
	 * derivedType and derivedExpression are independent strings, so setting one does not set or
	 * clear the other.
	 */
	private String derivedType;
	private String derivedExpression;
	/**
	 * CLCreationCycle and CLAutoUpdateFlag are Strings, so the flag holds whatever text is set
	 * rather than a boolean, and is null until set.
	 */
	private String CLCreationCycle;
	private String CLAutoUpdateFlag;
	/**
	 * The getter for lastCLCreatedTime returns the stored Timestamp itself, not a copy.
	 */
	private Timestamp lastCLCreatedTime;
	private String specLimitType;
	/**
	 * target and the four limit doubles start at 0, so an unset upper or lower limit reads 0 and
	 * cannot be told apart from a limit set to 0.
	 */
	private double target;
	private double upperSpecLimit;
	private double lowerSpecLimit;
	private double upperScreenLimit;
	private double lowerScreenLimit;
	/**
	 * The two remove options are free strings, with no fixed set of values enforced here.
	 */
	private String screenLimitRemoveOption;
	private String oocRemoveOption;

	//===== PROPERTY
	@Override
	public SPCControlSpecItemKey getKey() {
		return this.key;
	}
	@Override
	public void setKey(SPCControlSpecItemKey _key) {
		this.key = _key;
	}

	public String getControlChartType() {
		return controlChartType;
	}
	public void setControlChartType(String controlChartType) {
		this.controlChartType = controlChartType;
	}
	public String getDataType() {
		return dataType;
	}
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	
	public String getDerivedType() {
		return derivedType;
	}
	public void setDerivedType(String derivedType) {
		this.derivedType = derivedType;
	}
	public String getDerivedExpression() {
		return derivedExpression;
	}
	public void setDerivedExpression(String derivedExpression) {
		this.derivedExpression = derivedExpression;
	}
	public double getUpperScreenLimit() {
		return upperScreenLimit;
	}
	public void setUpperScreenLimit(double upperScreenLimit) {
		this.upperScreenLimit = upperScreenLimit;
	}
	public double getLowerScreenLimit() {
		return lowerScreenLimit;
	}
	public void setLowerScreenLimit(double lowerScreenLimit) {
		this.lowerScreenLimit = lowerScreenLimit;
	}
	public String getCLCreationCycle() {
		return CLCreationCycle;
	}
	public void setCLCreationCycle(String creationCycle) {
		CLCreationCycle = creationCycle;
	}
	public String getCLAutoUpdateFlag() {
		return CLAutoUpdateFlag;
	}
	public void setCLAutoUpdateFlag(String autoUpdateFlag) {
		CLAutoUpdateFlag = autoUpdateFlag;
	}
	public Timestamp getLastCLCreatedTime() {
		return lastCLCreatedTime;
	}
	public void setLastCLCreatedTime(Timestamp lastCLCreatedTime) {
		this.lastCLCreatedTime = lastCLCreatedTime;
	}
	public double getTarget() {
		return target;
	}
	public void setTarget(double target) {
		this.target = target;
	}
	public double getUpperSpecLimit() {
		return upperSpecLimit;
	}
	public void setUpperSpecLimit(double upperSpecLimit) {
		this.upperSpecLimit = upperSpecLimit;
	}
	public double getLowerSpecLimit() {
		return lowerSpecLimit;
	}
	public void setLowerSpecLimit(double lowerSpecLimit) {
		this.lowerSpecLimit = lowerSpecLimit;
	}
	public String getSpecLimitType() {
		return specLimitType;
	}
	public void setSpecLimitType(String specLimitType) {
		this.specLimitType = specLimitType;
	}
	public String getScreenLimitRemoveOption() {
		return screenLimitRemoveOption;
	}
	public void setScreenLimitRemoveOption(String screenLimitRemoveOption) {
		this.screenLimitRemoveOption = screenLimitRemoveOption;
	}
	public String getOocRemoveOption() {
		return oocRemoveOption;
	}
	public void setOocRemoveOption(String oocRemoveOption) {
		this.oocRemoveOption = oocRemoveOption;
	}

}
