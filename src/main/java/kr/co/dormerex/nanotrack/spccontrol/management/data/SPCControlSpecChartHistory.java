/*
 * Holds one history row for a chart, keyed by an SPCControlSpecChartHistoryKey, with an event time
 * and name, a description and five limit values. Each field has a plain getter and setter that
 * store and return exactly what was passed, with no checks and no derived values.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * One saved state of a chart, written by the chart service on insert, update and delete.
 */
public class SPCControlSpecChartHistory extends UdfAccessor implements DataInfo<SPCControlSpecChartHistoryKey> {

	//===== FIELDS
	private SPCControlSpecChartHistoryKey key;

	/**
	 * The same Timestamp object that was set is kept and returned, not a copy, so changing the
	 * object a getter returned also changes this record.
	 */
	private Timestamp eventTime;
	private String eventName;
	private String description;
	/**
	 * The limits are primitive doubles, so an unset limit reads as 0.0 and cannot be told apart
	 * from a real zero. The setters accept any value, including NaN or a lower limit above the
	 * upper one.
	 */
	private double centerLine;
	private double upperControlLimit;
	private double lowerControlLimit;
	private double upperQualityLimit;
	private double lowerQualityLimit;

	//===== PROPERTY
	@Override
	public SPCControlSpecChartHistoryKey getKey() {
		// Null until setKey is called.
		return this.key;
	}
	@Override
	public void setKey(SPCControlSpecChartHistoryKey _key) {
		this.key = _key;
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
