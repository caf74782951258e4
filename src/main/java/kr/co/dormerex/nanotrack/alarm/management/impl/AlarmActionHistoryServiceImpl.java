/*
 * Looks up the action-history record that belongs to one alarm-history record. It turns the
 * history key into an action-history key and reads the record through the inherited history
 * service DAO.
 */
package kr.co.dormerex.nanotrack.alarm.management.impl;

import kr.co.dormerex.nanotrack.alarm.management.AlarmActionHistoryService;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmActionHistory;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmActionHistoryKey;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmHistoryKey;
import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;

public class AlarmActionHistoryServiceImpl extends CommonHistoryServiceDAO<AlarmActionHistoryKey, AlarmActionHistory> implements AlarmActionHistoryService{
	/**
	 * Copies the three key parts (alarm id, alarm time key and time key) so both records share one
	 * identity; any other field of the new key keeps its default, and a missing record surfaces as
	 * NotFoundSignal from the parent lookup.
	 */
	public AlarmActionHistory getAlarmActionHistory(AlarmHistoryKey alarmHistoryKey) throws NotFoundSignal, FrameworkErrorSignal
	{		
		AlarmActionHistoryKey alarmActionHistoryKey = new AlarmActionHistoryKey();
		alarmActionHistoryKey.setAlarmId(alarmHistoryKey.getAlarmId());
		alarmActionHistoryKey.setAlarmTimeKey(alarmHistoryKey.getAlarmTimeKey());
		alarmActionHistoryKey.setTimeKey(alarmHistoryKey.getTimeKey());
		
		return super.selectByKey(alarmActionHistoryKey);
	}
}
