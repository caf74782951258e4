/*
 * Decides whether an alarm level passes a threshold level, ranking debug, info, warn, error and
 * fatal in that order and comparing names case-insensitively.
 */
package kr.co.dormerex.nanotrack.alarm.management.impl;

import kr.co.dormerex.nanotrack.alarm.management.AlarmDefinitionService;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmDefinition;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmDefinitionKey;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;

public class AlarmDefinitionServiceImpl extends CommonServiceDAO<AlarmDefinitionKey, AlarmDefinition> implements AlarmDefinitionService{
	/**
	 * Returns true when bAlarmLevel ranks at or above aAlarmLevel: with a "warn", b "info" gives
	 * false and b "ERROR" gives true. Since each branch only rejects lower names, a b outside the
	 * five names passes any known a, while an a outside the five names rejects every b.
	 */
	public boolean isAcceptableLevel(String aAlarmLevel, String bAlarmLevel)
	{
		// A debug threshold accepts every b without reading it, so b may even be null on this
		// path.
		if ( aAlarmLevel.toLowerCase().equals("debug"))
		{
			return true;
		}
		else if ( aAlarmLevel.toLowerCase().equals("info"))
		{
			if (bAlarmLevel.toLowerCase().equals("debug"))
			{
				return false;
			}
			else
				return true;
		}
		else if ( aAlarmLevel.toLowerCase().equals("warn"))
		{
			if (bAlarmLevel.toLowerCase().equals("debug")||
				bAlarmLevel.toLowerCase().equals("info"))
			{
				return false;
			}
			else
				return true;
		}
		else if ( aAlarmLevel.toLowerCase().equals("error"))
		{
			if (bAlarmLevel.toLowerCase().equals("debug")||
				bAlarmLevel.toLowerCase().equals("info")||
				bAlarmLevel.toLowerCase().equals("warn"))
			{
				return false;
			}
			else
				return true;
		}
		else if ( aAlarmLevel.toLowerCase().equals("fatal"))
		{
			if (bAlarmLevel.toLowerCase().equals("debug")||
				bAlarmLevel.toLowerCase().equals("info")||
				bAlarmLevel.toLowerCase().equals("warn")||
				bAlarmLevel.toLowerCase().equals("error"))
			{
				return false;
			}
			else
				return true;
		}
		else
		{
			return false;
		}
	}
}
