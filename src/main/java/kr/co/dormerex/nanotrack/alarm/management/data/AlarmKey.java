/*
 * Two-part key of alarmId and alarmTimeKey, both plain Strings that start null and that the
 * setters store as given.
 */
package kr.co.dormerex.nanotrack.alarm.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class AlarmKey extends FieldAccessor implements KeyInfo { 

	/**
	 * Neither field is checked, so a key can be built with only one of the two set.
	 */
	private String alarmId ;
	
	private String alarmTimeKey;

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
	
}
