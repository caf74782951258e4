/*
 * Finds the alarm-history row that pairs with a given one: the row sharing its alarm time key but
 * carrying the opposite on/off state, read by plain SQL and mapped back into an AlarmHistory.
 */
package kr.co.dormerex.nanotrack.alarm.management.impl;

import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.support.OrmStandardEngineUtil;
import kr.co.dormerex.nanotrack.alarm.management.AlarmHistoryService;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmHistory;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmHistoryKey;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;

public class AlarmHistoryServiceImpl extends CommonHistoryServiceDAO<AlarmHistoryKey, AlarmHistory> implements AlarmHistoryService{
	@Deprecated
	public AlarmHistory getMatchAlarmHistory(String sourceAlarmTimeKey, String sourceAlarmState) throws NotFoundSignal, FrameworkErrorSignal{
		// The On and Off constants are swapped, compared ignoring case; any other state is
		// searched unchanged, so a state "X" looks for rows whose state is "X". A null state fails
		// here on the method call.
		if(sourceAlarmState.equalsIgnoreCase(GenericServiceProxy.getConstantMap().AlarmState_On))
		{
			sourceAlarmState = GenericServiceProxy.getConstantMap().AlarmState_Off;
		}
		else if(sourceAlarmState.equalsIgnoreCase(GenericServiceProxy.getConstantMap().AlarmState_Off))
		{
			sourceAlarmState = GenericServiceProxy.getConstantMap().AlarmState_On;
		}
		
		String sql = "select * from alarmhistory where alarmtimekey = ? and alarmstate = ?";
		
		List<Map<String, Object>> resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(sql, new Object[]{sourceAlarmTimeKey, sourceAlarmState});
		
		// The whole result list goes to the mapper with a fresh AlarmHistory as the template
		// object to fill.
		AlarmHistory result = (AlarmHistory)OrmStandardEngineUtil.ormExecute(new AlarmHistory(), resultList);
						
		return result;
	}
}
