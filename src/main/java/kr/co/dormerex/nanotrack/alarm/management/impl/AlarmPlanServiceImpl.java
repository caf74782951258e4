/*
 * Caches one alarm-plan record in memory. getMemoryData reads it on first use through load with an
 * empty key, and keeps returning it until load is called again.
 */
package kr.co.dormerex.nanotrack.alarm.management.impl;

import kr.co.dormerex.nanotrack.alarm.management.AlarmPlanService;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmPlan;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmPlanKey;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;

public class AlarmPlanServiceImpl extends CommonServiceDAO<AlarmPlanKey, AlarmPlan> implements AlarmPlanService{
	private AlarmPlan memoryData;
	
	public AlarmPlan getMemoryData()
	{
		if(memoryData == null)
		{
			load();
		}
		
		return memoryData;
	}
	
	public void load()
	{
		AlarmPlanKey key = new AlarmPlanKey();
		// A null result here leaves the cache empty, so the next getMemoryData call reads again.
		memoryData = this.selectByKey(key);
		
		log.info("Load AlarmPlan successfully.");
	}
}
