/*
 * Three-part key of alarmId, alarmTimeKey and timeKey. It adds timeKey to the two fields of
 * AlarmKey; each field starts null, and each setter assigns without checks.
 */
package kr.co.dormerex.nanotrack.alarm.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class AlarmHistoryKey extends FieldAccessor implements KeyInfo
{
	private String alarmId ;
	
	private String alarmTimeKey;
	
	/**
	 * This is the field that AlarmKey lacks; it is set separately from alarmTimeKey, and both stay
	 * null until their setters are called.
	 */
	private String timeKey;
	
	public String getAlarmTimeKey() {
		return alarmTimeKey;
	}

	public void setAlarmTimeKey(String alarmTimeKey) {
		this.alarmTimeKey = alarmTimeKey;
	}

	public String getAlarmId() {
		return alarmId;
	}

	public void setAlarmId(String alarmId) {
		this.alarmId = alarmId;
	}

	public String getTimeKey() {
		return timeKey;
	}

	public void setTimeKey(String timeKey) {
		this.timeKey = timeKey;
	}
}
