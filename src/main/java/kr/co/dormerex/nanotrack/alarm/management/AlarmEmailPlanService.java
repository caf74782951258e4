/*
 * Common keyed service for e-mail plans, plus getMemoryData, which returns one plan without taking
 * a key, and a no-argument load.
 */
package kr.co.dormerex.nanotrack.alarm.management;

import kr.co.dormerex.nanotrack.alarm.management.data.AlarmEmailPlan;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmEmailPlanKey;
import kr.co.dormerex.nanotrack.generic.info.CommonService;

public interface AlarmEmailPlanService extends CommonService<AlarmEmailPlanKey, AlarmEmailPlan> 
{
	public AlarmEmailPlan getMemoryData();
	
	public void load();
}
