/*
 * Common keyed service for alarm plans; AlarmActionExecutor reads getMemoryData to decide whether
 * action outcomes are inserted.
 */
package kr.co.dormerex.nanotrack.alarm.management;

import kr.co.dormerex.nanotrack.alarm.management.data.AlarmPlan;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmPlanKey;
import kr.co.dormerex.nanotrack.generic.info.CommonService;

public interface AlarmPlanService extends CommonService<AlarmPlanKey, AlarmPlan> 
{
	public AlarmPlan getMemoryData();
	
	public void load();
}
