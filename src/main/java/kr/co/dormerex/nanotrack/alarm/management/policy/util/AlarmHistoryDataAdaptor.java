/*
 * Maps an alarm to its history key for the generic history adaptor by copying the alarm id and
 * alarm time key from the alarm's own key into a new AlarmHistoryKey.
 */
package kr.co.dormerex.nanotrack.alarm.management.policy.util;

import kr.co.dormerex.nanotrack.alarm.management.data.Alarm;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmHistory;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmHistoryKey;
import kr.co.dormerex.nanotrack.generic.common.CommonHistoryDataAdaptor;

public class AlarmHistoryDataAdaptor extends CommonHistoryDataAdaptor<Alarm, AlarmHistoryKey, AlarmHistory> {

	@Override
	protected AlarmHistoryKey getHistoryKey(Alarm originData) {
		AlarmHistoryKey key = new AlarmHistoryKey();
		// originData and its getKey() result must be non-null, or these chained getters throw
		// NullPointerException.
		key.setAlarmId(originData.getKey().getAlarmId());
		key.setAlarmTimeKey(originData.getKey().getAlarmTimeKey());
		return key;
	}
}
