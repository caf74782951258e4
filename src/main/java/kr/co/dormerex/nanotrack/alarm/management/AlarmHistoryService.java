/*
 * History service for alarm records keyed by AlarmHistoryKey, inheriting the common history
 * operations.
 */
package kr.co.dormerex.nanotrack.alarm.management;

import kr.co.dormerex.nanotrack.alarm.management.data.AlarmHistory;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmHistoryKey;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;

public interface AlarmHistoryService extends CommonHistoryService<AlarmHistoryKey, AlarmHistory> 
{
	/**
	 * Deprecated lookup that takes a machine name and an alarm code instead of a key, and may
	 * signal NotFoundSignal.
	 */
	@Deprecated
	public AlarmHistory getMatchAlarmHistory(String machineName, String alarmCode) throws NotFoundSignal,FrameworkErrorSignal;
}
