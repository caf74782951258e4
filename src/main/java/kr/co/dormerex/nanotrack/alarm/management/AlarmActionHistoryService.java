/*
 * Keyed history service for records of alarm action outcomes, inheriting the common history
 * operations; AlarmActionExecutor stores a record through its insert.
 */
package kr.co.dormerex.nanotrack.alarm.management;

import kr.co.dormerex.nanotrack.alarm.management.data.AlarmActionHistory;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmActionHistoryKey;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmHistoryKey;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;

public interface AlarmActionHistoryService extends CommonHistoryService<AlarmActionHistoryKey, AlarmActionHistory> 
{
    /**
     * Looks the record up by an alarm history key rather than by its own key type, and may signal
     * NotFoundSignal.
     */
    public AlarmActionHistory getAlarmActionHistory(AlarmHistoryKey key) throws NotFoundSignal,FrameworkErrorSignal;
}
