/*
 * Computes process capability indices on an hourly schedule for each row of
 * SPCCONTROLSPECCAPABILITY whose creation cycle is due. With doAction resolving to TRUE,
 * afterPropertiesSet registers this object with a SchedulerService. Each run of execute uses one
 * transaction, reads every capability row, and calls calculateCapability for each row that passes
 * CapabilityCalculater.checkCreationCycle. calculateCapability loads the spec and item and builds
 * a CapabilityCalculater from the item's spec limits. It feeds the calculator cumulative data and
 * the capability settings, and inserts an SPCControlDataCapability row only when the calculator
 * counted data.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import java.sql.Timestamp;
import java.util.Calendar;

import kr.co.dormerex.nanoframe.scheduler.SchedulerService;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;
import kr.co.dormerex.nanotrack.spccontrol.SPCControlServiceProxy;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataCapability;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpec;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecCapability;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecCapabilityKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItem;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItemKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecKey;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.CapabilityCalculater;

import org.apache.log4j.Logger;
import org.apache.log4j.helpers.OptionConverter;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.beans.factory.InitializingBean;

public class SPCControlLongtermCapabilityCalculateServiceImpl implements Job, InitializingBean
{
	private static final Logger log = Logger.getLogger(SPCControlLongtermCapabilityCalculateServiceImpl.class);

	/**
	 * As in the control limit job, only a value resolving to exactly "TRUE" schedules this job.
	 */
	private String doAction = "FALSE";
	private SchedulerService schedulerService;

	public String getDoAction() { return doAction; }

	public void setDoAction(String doAction) {
		this.doAction = OptionConverter.substVars(doAction, null);
	}

	public void afterPropertiesSet() throws Exception
	{
		if (this.doAction.equals("TRUE")) {
			schedulerService = new SchedulerService();
			schedulerService.setJobClass(this);
			// Second 0, minute 0 of every hour in Quartz cron syntax, so a run starts each hour on
			// the hour.
			schedulerService.setCronExpression("0 0 * * * ?");
			schedulerService.setRepeatCount(0);
			schedulerService.setRepeatInterval(0L);
			schedulerService.afterPropertiesSet();
		}
	}

	public void execute(JobExecutionContext context) throws JobExecutionException
	{
		Timestamp currentTime = TimeUtils.getCurrentTimestamp();
		try
		{
			GenericServiceProxy.getTxDataSourceManager().beginTransaction();

			Calendar currentTimeC = Calendar.getInstance();
			currentTimeC.setTime(currentTime);

			// No WHERE or FOR UPDATE applies here: every capability row is read, and whether it is
			// due is decided only by the cycle check in the loop. Columns are 0 spec name, 1 item
			// name, 2 creation cycle.
			String sql = "SELECT SPCCONTROLSPECNAME, ITEMNAME, CREATIONCYCLE, TO_CHAR(LASTCREATEDTIME, 'yyyymmddhh24miss') FROM SPCCONTROLSPECCAPABILITY";

			String[][] rs = GenericServiceProxy.getSqlMesTemplate().queryForStringArray(sql, new Object[0]);

			for (int i = 0; i < rs.length; i++) {
				if (CapabilityCalculater.checkCreationCycle(rs[i][2], currentTime)) {
					try {
						calculateCapability(rs[i][0], rs[i][1], currentTime);
					}
					catch (Exception e)
					{
						// a failing item does not stop the others
						log.error("Capability calculation failed for spec " + rs[i][0] + ", item " + rs[i][1], e);
					}
				}
			}
			// Per-item failures are logged and swallowed above, so the commit follows once every
			// row has been tried. Only a failure outside the loop's catch reaches the rollback.
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		} catch (Exception e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
		}
	}

	private void calculateCapability(String SPCControlSpecName, String itemName, Timestamp currentTime)
	{
		SPCControlSpecKey specKey = new SPCControlSpecKey();
		specKey.setSPCControlSpecName(SPCControlSpecName);
		SPCControlSpec controlSpec = (SPCControlSpec)SPCControlServiceProxy.getSPCControlSpecService().selectByKey(specKey);

		SPCControlSpecItemKey itemKey = new SPCControlSpecItemKey();
		itemKey.setSPCControlSpecName(SPCControlSpecName);
		itemKey.setItemName(itemName);
		SPCControlSpecItem controlSpecItem = (SPCControlSpecItem)SPCControlServiceProxy.getSPCControlSpecItemService().selectByKey(itemKey);

		// The calculator is seeded with the item's limit type, target, and upper and lower spec
		// limits, which the index values depend on.
		CapabilityCalculater sc = new CapabilityCalculater(controlSpecItem.getSpecLimitType(), controlSpecItem.getTarget(), controlSpecItem.getUpperSpecLimit(), controlSpecItem.getLowerSpecLimit());

		// Results are read back from sc afterwards: getNum, getSumOfSubGroupSize and the index
		// getters all reflect this call.
		sc.calculateFromCumData(controlSpec, controlSpecItem, getSPCControlSpecCapability(SPCControlSpecName, itemName), currentTime);

		// only record a result when there was data to calculate from
		if (sc.getNum() != 0L)
		{
			SPCControlDataCapability controlDataCapa = new SPCControlDataCapability();
			controlDataCapa.getKey().setSPCControlSpecName(SPCControlSpecName);
			controlDataCapa.getKey().setItemName(itemName);
			// Each stored result gets its own event time key under the spec and item, so
			// successive runs append rows.
			controlDataCapa.getKey().setTimeKey(TimeUtils.getCurrentEventTimeKey());

			controlDataCapa.setCreateTime(currentTime);
			// The sample count is the summed subgroup size reported by the calculator.
			controlDataCapa.setSampleCount(sc.getSumOfSubGroupSize());

			// Cp, Cpk and Cpm are stored alongside Pp and Ppk, and all five come from the single
			// calculation above.
			controlDataCapa.setCp(sc.getCp());
			controlDataCapa.setCpk(sc.getCpk());
			controlDataCapa.setCpm(sc.getCpm());

			controlDataCapa.setPp(sc.getPp());
			controlDataCapa.setPpk(sc.getPpk());

			SPCControlServiceProxy.getSPCControlDataCapabilityService().insert(controlDataCapa);
		}
	}

	private SPCControlSpecCapability getSPCControlSpecCapability(String SPCControlSpecName, String itemName)
	{
		SPCControlSpecCapabilityKey key = new SPCControlSpecCapabilityKey();
		key.setSPCControlSpecName(SPCControlSpecName);
		key.setItemName(itemName);
		return (SPCControlSpecCapability)SPCControlServiceProxy.getSPCControlSpecCapabilityService().selectByKey(key);
	}
}
