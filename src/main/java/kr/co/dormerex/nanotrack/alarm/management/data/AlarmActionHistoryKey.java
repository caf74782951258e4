/*
 * Composite key for an action history row, made of alarmId, alarmTimeKey and timeKey. All three
 * are plain Strings that start null and are stored by the setters without checks.
 */
package kr.co.dormerex.nanotrack.alarm.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class AlarmActionHistoryKey extends FieldAccessor implements KeyInfo
{
	/**
	 * Holds the same three String fields as AlarmHistoryKey, with the same names.
	 */
	private String alarmId ;
	private String alarmTimeKey;
	private String timeKey;
	
	public String getAlarmId() {
		return alarmId;
	}

	public void setAlarmId(String alarmId) {
		this.alarmId = alarmId;
	}

	public String getAlarmTimeKey() {
		return alarmTimeKey;
	}

	public void setAlarmTimeKey(String alarmTimeKey) {
		this.alarmTimeKey = alarmTimeKey;
	}

	public String getTimeKey() {
		return timeKey;
	}

	public void setTimeKey(String timeKey) {
		this.timeKey = timeKey;
	}
}
