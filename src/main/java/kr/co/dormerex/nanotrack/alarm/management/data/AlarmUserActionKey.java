package kr.co.dormerex.nanotrack.alarm.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * The key of an alarm's user action row: the alarm id.
 */
public class AlarmUserActionKey extends FieldAccessor implements KeyInfo
{
	private String alarmId;

	public String getAlarmId()
	{
		return alarmId;
	}

	public void setAlarmId(String alarmId)
	{
		this.alarmId = alarmId;
	}
}
