/*
 * Holds an alarm plan: level, type, an alarmActionHistory setting, and history limits given as a
 * day count, a row count and a duration unit, keyed by AlarmPlanKey. The two limits are primitive
 * longs, so a plan whose limits were never set reports 0 rather than null. Like its key, the class
 * declares Serializable.
 */
package kr.co.dormerex.nanotrack.alarm.management.data;

import java.io.Serializable;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class AlarmPlan extends UdfAccessor implements DataInfo<AlarmPlanKey>, Serializable
{
	private AlarmPlanKey key;

	private String alarmLevel;

	private String alarmType;
	
	/**
	 * A String, not an AlarmActionHistory object, even though it shares that class's name.
	 */
	private String alarmActionHistory;
	
	/**
	 * Defaults to 0; the setter enforces no lower or upper bound, so a negative value is kept as
	 * given.
	 */
	private long maxDaysForHistory;
	
	private long maxRowsForHistory;
	
	/**
	 * A free String kept apart from maxDaysForHistory; this class does not combine the two.
	 */
	private String removeDurationUnit;
	
	@Override
	public AlarmPlanKey getKey() {
		return key;
	}
	
	@Override
	public void setKey(AlarmPlanKey key) {
		this.key = key;
	}
	
	public String getAlarmActionHistory() {
		return alarmActionHistory;
	}
	
	public void setAlarmActionHistory(String alarmActionHistory) {
		this.alarmActionHistory = alarmActionHistory;
	}
	
	public long getMaxRowsForHistory() {
		return maxRowsForHistory;
	}
	
	public void setMaxRowsForHistory(long maxRowsForHistory) {
		this.maxRowsForHistory = maxRowsForHistory;
	}
	
	public String getAlarmLevel() {
		return alarmLevel;
	}
	
	public void setAlarmLevel(String alarmLevel) {
		this.alarmLevel = alarmLevel;
	}
	
	public String getAlarmType() {
		return alarmType;
	}
	
	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
	}
	
	public long getMaxDaysForHistory() {
		return maxDaysForHistory;
	}
	
	public void setMaxDaysForHistory(long maxDaysForHistory) {
		this.maxDaysForHistory = maxDaysForHistory;
	}
	
	public String getRemoveDurationUnit() {
		return removeDurationUnit;
	}
	
	public void setRemoveDurationUnit(String removeDurationUnit) {
		this.removeDurationUnit = removeDurationUnit;
	}
}
