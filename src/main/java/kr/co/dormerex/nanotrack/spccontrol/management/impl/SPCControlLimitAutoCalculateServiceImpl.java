/*
 * Recomputes control limits on an hourly schedule for spec items whose creation cycle starts with
 * AUTO. When doAction resolves to TRUE, afterPropertiesSet registers this object with a
 * SchedulerService. Each run of execute opens one transaction, selects and locks the due items,
 * and hands each one that passes the cycle check to calculateControlLimit. That method loads the
 * spec, item and charts through the lookup helpers and computes limits from cumulative data. It
 * then stamps the item's last creation time, pushes the new limits onto the charts if auto-update
 * is on, and inserts a control limit history record.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

import kr.co.dormerex.nanoframe.scheduler.SchedulerService;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;
import kr.co.dormerex.nanotrack.spccontrol.SPCControlServiceProxy;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataControlLimit;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpec;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChart;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItem;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItemKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecKey;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ControlLimitInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.support.dc.DCDataExecuter;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.CLCreationCycleType;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.ControlLimitCalculator;

import org.apache.log4j.Logger;
import org.apache.log4j.helpers.OptionConverter;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.beans.factory.InitializingBean;

public class SPCControlLimitAutoCalculateServiceImpl implements Job, InitializingBean
{
	private static final Logger log = Logger.getLogger(SPCControlLimitAutoCalculateServiceImpl.class);

	/**
	 * Scheduling stays off unless this resolves to exactly "TRUE" before afterPropertiesSet runs.
	 */
	private String doAction = "FALSE";
	private SchedulerService schedulerService;

	public String getDoAction() { return doAction; }

	public void setDoAction(String doAction) {
		// log4j's substVars replaces ${name} references with system property values, so the flag
		// can be supplied as a property at start-up.
		this.doAction = OptionConverter.substVars(doAction, null);
	}

	public void afterPropertiesSet() throws Exception
	{
		// The comparison is case-sensitive, so a value such as "true" or "Yes" leaves the job
		// unscheduled by this bean.
		if (this.doAction.equals("TRUE")) {
			schedulerService = new SchedulerService();
			schedulerService.setJobClass(this);
			// Quartz cron fields: second 0, minute 0, any hour, so a run starts at the top of
			// every hour.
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
			// All item calculations in a run share this one transaction, and the row locks taken
			// by FOR UPDATE below are held until the commit or rollback.
			GenericServiceProxy.getTxDataSourceManager().beginTransaction();

			Calendar currentTimeC = Calendar.getInstance();
			currentTimeC.setTime(currentTime);

			// auto-cycle items whose last control limit was created before the current hour
			String sql = "SELECT SPCCONTROLSPECNAME, ITEMNAME, CLCREATIONCYCLE, TO_CHAR(LASTCLCREATEDTIME, 'yyyymmddhh24miss') FROM SPCCONTROLSPECITEM";
			sql = sql + " WHERE CLCREATIONCYCLE LIKE 'AUTO%'";
			sql = sql + " AND LASTCLCREATEDTIME < TO_DATE('";
			// Calendar field constants: 1 is YEAR, 2 is MONTH (zero-based, hence the +1), 5 is
			// DAY_OF_MONTH and 11 is HOUR_OF_DAY. At 14:35 the literal ends in " 14", so the bound
			// is 14:00:00 today: an item last computed at 13:59 qualifies and one computed at
			// 14:00 does not.
			sql = sql + currentTimeC.get(1) + "-";
			sql = sql + (currentTimeC.get(2) + 1) + "-";
			sql = sql + currentTimeC.get(5) + " ";
			sql = sql + currentTimeC.get(11) + "', 'yyyy-mm-dd hh24')";
			// Another run issuing the same locking query waits on these rows until this
			// transaction ends.
			sql = sql + " FOR UPDATE";

			// Columns come back by position: 0 spec name, 1 item name, 2 creation cycle, 3
			// formatted last creation time.
			String[][] rs = GenericServiceProxy.getSqlMesTemplate().queryForStringArray(sql, new Object[0]);

			for (int i = 0; i < rs.length; i++) {
				// The SQL only filters by the AUTO prefix and by age; whether this item's
				// particular cycle is due at currentTime is decided here by
				// ControlLimitCalculator.
				if (ControlLimitCalculator.checkCLCreationCycle(rs[i][2], currentTime)) {
					try {
						calculateControlLimit(rs[i][0], rs[i][1], currentTime);
					}
					catch (Exception e)
					{
						// a failing item does not stop the others
						log.error("Control limit calculation failed for " + rs[i][0] + " / " + rs[i][1], e);
					}
				}
			}
			// Item failures are caught inside the loop, so the commit runs once every selected row
			// has been tried. Only an exception outside that catch, for example from the query,
			// leads to the rollback.
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		} catch (Exception e) {
			log.error("Control limit auto calculation run failed", e);
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
		}
	}

	/**
	 * Order matters: the subgroup size and chart list feed the calculation, and the same chart
	 * objects are later updated in place when auto-update is on.
	 */
	private void calculateControlLimit(String SPCControlSpecName, String itemName, Timestamp currentTime)
	{
		SPCControlSpec controlSpec = getSPCControlSpec(SPCControlSpecName);
		SPCControlSpecItem controlSpecItem = getSPCControlSpecItem(SPCControlSpecName, itemName);

		int subGroupSize = getSampleNSiteCount(controlSpec, controlSpecItem);
		List<SPCControlSpecChart> controlSpecCharts = getAllSPCControlSpecChart(SPCControlSpecName, itemName);

		ControlLimitInfo clInfo = ControlLimitCalculator.calculateFromCumData(controlSpecItem, subGroupSize, controlSpecCharts, CLCreationCycleType.Auto, currentTime);

		// Stamping the item keeps the next hourly query from selecting it again until a later
		// hour, since the WHERE clause requires LASTCLCREATEDTIME before the current hour.
		controlSpecItem.setLastCLCreatedTime(currentTime);
		SPCControlServiceProxy.getSPCControlSpecItemService().update(controlSpecItem);

		SPCControlDataControlLimit clData = new SPCControlDataControlLimit();
		clData.getKey().setSPCControlSpecName(controlSpecItem.getKey().getSPCControlSpecName());
		clData.getKey().setItemName(controlSpecItem.getKey().getItemName());
		// The key is spec name, item name and an event time key, so each run writes a separate row
		// distinguished by the time key.
		clData.getKey().setTimeKey(TimeUtils.getCurrentEventTimeKey());
		clData.setCreateTime(currentTime);
		// These update fields keep the values set here unless the auto-update branch below
		// overwrites them with "System" and currentTime.
		clData.setUpdateUser("");
		clData.setUpdateTime(TimeUtils.getTimestamp("00000000000000"));
		clData.setCenterLine(clInfo.getCenterLine1());
		clData.setUpperControlLimit(clInfo.getUpperControlLimit1());
		clData.setLowerControlLimit(clInfo.getLowerControlLimit1());
		clData.setCenterLine2(clInfo.getCenterLine2());
		clData.setUpperControlLimit2(clInfo.getUpperControlLimit2());
		clData.setLowerControlLimit2(clInfo.getLowerControlLimit2());

		// Only the flag value "Y" applies the new limits to the charts; any other value records
		// the limits without changing any chart.
		if (controlSpecItem.getCLAutoUpdateFlag().equals("Y"))
		{
			clData.setUpdateUser("System");
			clData.setUpdateTime(currentTime);

			for (SPCControlSpecChart controlSpecChart : controlSpecCharts)
			{
				// dispersion charts take the second set of limits
				if ((controlSpecChart.getKey().getChartName().equals("R")) || (controlSpecChart.getKey().getChartName().equals("S")) || (controlSpecChart.getKey().getChartName().equals("MR")) || (controlSpecChart.getKey().getChartName().equals("mR")))
				{
					// A chart named "MR" gets CenterLine2, while "X" or any name outside the four
					// listed takes set 1. The match is exact and case-sensitive, so "MR" and "mR"
					// are separate entries.
					controlSpecChart.setCenterLine(clInfo.getCenterLine2());
					controlSpecChart.setUpperControlLimit(clInfo.getUpperControlLimit2());
					controlSpecChart.setLowerControlLimit(clInfo.getLowerControlLimit2());
				}
				else
				{
					controlSpecChart.setCenterLine(clInfo.getCenterLine1());
					controlSpecChart.setUpperControlLimit(clInfo.getUpperControlLimit1());
					controlSpecChart.setLowerControlLimit(clInfo.getLowerControlLimit1());
				}

				SPCControlServiceProxy.getSPCControlSpecChartService().update(controlSpecChart, true);
			}

		}

		// The history record is inserted on both paths, after any chart updates, within the run's
		// transaction.
		SPCControlServiceProxy.getSPCControlDataControlLimitService().insert(clData);
	}

	private int getSampleNSiteCount(SPCControlSpec controlSpec, SPCControlSpecItem controlSpecItem)
	{
		// The subgroup size comes from the data collection spec named and versioned on the control
		// spec, combined with the item's name, derived type and derived expression.
		return DCDataExecuter.getSubGroupSize(controlSpec.getDCSpecName(), controlSpec.getDCSpecVersion(), controlSpecItem.getKey().getItemName(), controlSpecItem.getDerivedType(), controlSpecItem.getDerivedExpression());
	}

	private SPCControlSpec getSPCControlSpec(String SPCControlSpecName)
	{
		SPCControlSpecKey key = new SPCControlSpecKey();
		key.setSPCControlSpecName(SPCControlSpecName);
		return (SPCControlSpec)SPCControlServiceProxy.getSPCControlSpecService().selectByKey(key);
	}

	private SPCControlSpecItem getSPCControlSpecItem(String SPCControlSpecName, String itemName)
	{
		SPCControlSpecItemKey key = new SPCControlSpecItemKey();
		key.setSPCControlSpecName(SPCControlSpecName);
		key.setItemName(itemName);
		return (SPCControlSpecItem)SPCControlServiceProxy.getSPCControlSpecItemService().selectByKey(key);
	}

	private List<SPCControlSpecChart> getAllSPCControlSpecChart(String SPCControlSpecName, String itemName)
	{
		SPCControlSpecItemKey key = new SPCControlSpecItemKey();
		key.setSPCControlSpecName(SPCControlSpecName);
		key.setItemName(itemName);
		return SPCControlServiceProxy.getSPCControlSpecItemService().allSPCControlSpecCharts(key);
	}
}
