/*
 * Caches one email-plan record in memory. getMemoryData loads it on first use through load, which
 * reads with an empty key, and later calls return the cached object until load runs again to
 * refresh it.
 */
package kr.co.dormerex.nanotrack.alarm.management.impl;

import kr.co.dormerex.nanotrack.alarm.management.AlarmEmailPlanService;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmEmailPlan;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmEmailPlanKey;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;

public class AlarmEmailPlanServiceImpl extends CommonServiceDAO<AlarmEmailPlanKey, AlarmEmailPlan> implements AlarmEmailPlanService{
	private AlarmEmailPlan memoryData;
	
	public AlarmEmailPlan getMemoryData()
	{
		if(memoryData == null)
		{
			load();
		}
		
		return memoryData;
	}
	
	public void load()
	{
		AlarmEmailPlanKey key = new AlarmEmailPlanKey();
		// If this read yields null the cache stays empty, so the next getMemoryData call reads
		// again.
		memoryData = this.selectByKey(key);
		
		log.info("Load AlarmEmailPlan successfully.");
	}
}
