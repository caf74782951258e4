/*
 * Common keyed service for alarm definitions, plus a check of one alarm level string against a
 * target level.
 */
package kr.co.dormerex.nanotrack.alarm.management;

import kr.co.dormerex.nanotrack.alarm.management.data.AlarmDefinition;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmDefinitionKey;
import kr.co.dormerex.nanotrack.generic.info.CommonService;

public interface AlarmDefinitionService extends CommonService<AlarmDefinitionKey, AlarmDefinition> 
{
	public boolean isAcceptableLevel(String alarmLevel, String targetLevel);
	
}
