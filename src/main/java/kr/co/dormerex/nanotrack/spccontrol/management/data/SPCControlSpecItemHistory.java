/*
 * Holds one history snapshot of a control-spec item: an event time and name, chart and data type
 * settings, derived-value settings, control-limit creation settings, spec and screen limits, and
 * removal options. Every field is set and read through plain accessors with no checks. The record
 * is identified by an SPCControlSpecItemHistoryKey, which adds a timeKey to the spec and item
 * names, so one item can have many snapshots. Unlike the key classes, it extends UdfAccessor
 * rather than FieldAccessor.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class SPCControlSpecItemHistory extends UdfAccessor implements DataInfo<SPCControlSpecItemHistoryKey> {

	/**
	 * getKey returns the same reference that was passed to setKey, so changing that key object
	 * later also changes this record's identity.
	 */
	private SPCControlSpecItemHistoryKey key;
	
	private Timestamp eventTime;
	
	private String	eventName;
	
	private String  controlChartType;
	
	private	String  dataType;
	
 	private	String  derivedType;             
	
	private String  derivedExpression;         
	
	private String	CLCreationCycle;
	
	private String	CLAutoUpdateFlag;
	
	/**
	 * Null until set, like eventTime and every String field here.
	 */
	private Timestamp lastCLCreatedTime;
	
	private	String	specLimitType;
	
	/**
	 * The five limit fields are primitive doubles, so a record whose limits were never set reports
	 * 0.0, which cannot be told apart from a real limit of zero.
	 */
	private double  target;                  
	
	/**
	 * No check ties the pairs together: setUpperSpecLimit and setLowerSpecLimit accept a lower
	 * value above the upper one, and the same holds for the screen limits.
	 */
	private double  upperSpecLimit;             
 	
	private double  lowerSpecLimit;  
	
	private double  upperScreenLimit;
	
	private double  lowerScreenLimit;
	
	private String screenLimitRemoveOption;
	
	private String oocRemoveOption;
	
	public SPCControlSpecItemHistoryKey getKey() {
		return key;
	}

	public void setKey(SPCControlSpecItemHistoryKey key) {
		this.key = key;
	}

	public Timestamp getEventTime() {
		return eventTime;
	}

	public void setEventTime(Timestamp eventTime) {
		this.eventTime = eventTime;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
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

	/**
	 * The parameter name differs from the field, so the field is assigned without this;
	 * setCLAutoUpdateFlag below follows the same pattern.
	 */
	public void setCLCreationCycle(String creationCycle) {
		CLCreationCycle = creationCycle;
	}

	public String getCLAutoUpdateFlag() {
		return CLAutoUpdateFlag;
	}

	public void setCLAutoUpdateFlag(String autoUpdateFlag) {
		CLAutoUpdateFlag = autoUpdateFlag;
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

	public String getOocRemoveOption() {
		return oocRemoveOption;
	}

	public void setOocRemoveOption(String oocRemoveOption) {
		this.oocRemoveOption = oocRemoveOption;
	}

	public Timestamp getLastCLCreatedTime() {
		return lastCLCreatedTime;
	}

	public void setLastCLCreatedTime(Timestamp lastCLCreatedTime) {
		this.lastCLCreatedTime = lastCLCreatedTime;
	}

	public String getScreenLimitRemoveOption() {
		return screenLimitRemoveOption;
	}

	public void setScreenLimitRemoveOption(String screenLimitRemoveOption) {
		this.screenLimitRemoveOption = screenLimitRemoveOption;
	}
}
