package kr.co.dormerex.nanotrack.spccontrol;

import static kr.co.dormerex.nanotrack.spccontrol.SPCControlTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.List;

import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataCapability;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataControlLimit;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecCapability;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChart;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItem;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItemKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecKey;
import kr.co.dormerex.nanotrack.spccontrol.management.impl.SPCControlLimitAutoCalculateServiceImpl;
import kr.co.dormerex.nanotrack.spccontrol.management.impl.SPCControlLongtermCapabilityCalculateServiceImpl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.Job;
import org.quartz.Scheduler;
import org.quartz.impl.SchedulerRepository;
import org.springframework.beans.factory.InitializingBean;

public class SPCControlJobTest
{
	private static final long MINUTE = 60 * 1000L;

	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
	}

	private static Timestamp ago(long minutes)
	{
		return new Timestamp(TimeUtils.getCurrentTimestamp().getTime() - minutes * MINUTE);
	}

	/**
	 * An XbarR item of four sites with a subgroup of average 20 three hours ago and, a minute ago,
	 * subgroups of averages 10, 11 and 9 with range 2; its limits or capability were last made 90
	 * minutes ago.
	 */
	private static SPCControlSpecItemKey measured(String specName, String cycle)
	{
		dcSpec("T14-DC-" + specName, "THK", 4);
		SPCControlSpecKey spec = spec(specName, "T14-DC-" + specName, 25);
		SPCControlSpecItemKey key = item(spec, "THK", "XbarR", cycle, "Xbar", "R");
		SPCControlSpecItem item = item(key);
		item.setLastCLCreatedTime(ago(90));
		items().update(item);
		raw(key, ago(180), measurements(19, 20, 21, 20));
		raw(key, ago(1), measurements(9, 10, 11, 10));
		raw(key, ago(1), measurements(10, 11, 12, 11));
		raw(key, ago(1), measurements(8, 9, 10, 9));
		return key;
	}

	private static List<SPCControlDataControlLimit> limits(SPCControlSpecItemKey item)
	{
		try
		{
			return SPCControlServiceProxy.getSPCControlDataControlLimitService().select("WHERE SPCControlSpecName = ? AND itemName = ?",
					new Object[] { item.getSPCControlSpecName(), item.getItemName() });
		}
		catch (NotFoundSignal none)
		{
			return null;
		}
	}

	/**
	 * The limit job writes the limits of the last period for an item whose cycle is due and,
	 * with the update flag, sets them on its charts; an item whose cycle is not due gets nothing.
	 */
	@Test
	public void limitJobWritesDueItems() throws Exception
	{
		SPCControlSpecItemKey due = measured("T14-AUTO", "AUTO|* * * * * ?");
		SPCControlSpecItemKey notDue = measured("T14-AUTO-LATER", "AUTO|0 0 0 1 1 ? 2001");
		SPCControlSpecItem unflagged = item(measured("T14-AUTO-KEEP", "AUTO|* * * * * ?"));
		unflagged.setCLAutoUpdateFlag("N");
		items().update(unflagged);

		new SPCControlLimitAutoCalculateServiceImpl().execute(null);

		// the subgroup of three hours ago lies before the period: averages 10, 11, 9, range 2, n 4
		SPCControlDataControlLimit limit = limits(due).get(0);
		assertEquals(10, limit.getCenterLine(), 1e-9);
		assertEquals(10 + 0.729 * 2, limit.getUpperControlLimit(), 1e-9);
		assertEquals(2.282 * 2, limit.getUpperControlLimit2(), 1e-9);
		assertEquals("System", limit.getUpdateUser());
		SPCControlSpecChart xbar = chart(due, "Xbar");
		assertEquals(10 - 0.729 * 2, xbar.getLowerControlLimit(), 1e-9);
		assertEquals(2, chart(due, "R").getCenterLine(), 1e-9);
		assertTrue(item(due).getLastCLCreatedTime().after(ago(1)));

		assertNull(limits(notDue));
		assertEquals(10, limits(unflagged.getKey()).get(0).getCenterLine(), 1e-9);
		assertEquals(0, chart(unflagged.getKey(), "Xbar").getCenterLine(), 0);
	}

	/** The capability job writes the indices of the period since the item's last run. */
	@Test
	public void capabilityJobWritesDueItems() throws Exception
	{
		SPCControlSpecItemKey item = measured("T14-LONGTERM", "MANUAL");
		SPCControlSpecCapability capability = new SPCControlSpecCapability();
		capability.setCreationCycle("* * * * * ?");
		capability.setLastCreatedTime(ago(90));
		items().addSPCControlSpecCapability(item, capability);

		new SPCControlLongtermCapabilityCalculateServiceImpl().execute(null);

		SPCControlDataCapability result = SPCControlServiceProxy.getSPCControlDataCapabilityService()
				.select("WHERE SPCControlSpecName = ?", new Object[] { "T14-LONGTERM" }).get(0);
		// 12 values: sum 120, sum of squares 1214; within sigma 2 / d2(4); spec 5..16, target 10
		double within = 2 / 2.059;
		double overall = Math.sqrt((12 * 1214 - 120 * 120) / (12.0 * 11));
		assertEquals(12, result.getSampleCount());
		assertEquals(11 / (6 * within), result.getCp(), 1e-9);
		assertEquals(5 / (3 * within), result.getCpk(), 1e-9);
		assertEquals(11 / (6 * within), result.getCpm(), 1e-9);
		assertEquals(11 / (6 * overall), result.getPp(), 1e-9);
		assertEquals(5 / (3 * overall), result.getPpk(), 1e-9);
		assertTrue(items().findSPCControlSpecCapability(item).getLastCreatedTime().after(ago(1)));
	}

	/** With doAction TRUE each job is scheduled at the start of every hour; the program starts them with FALSE. */
	@Test
	public void jobsScheduledOnlyWhenSwitchedOn() throws Exception
	{
		for (Class<?> type : new Class<?>[] { SPCControlLimitAutoCalculateServiceImpl.class, SPCControlLongtermCapabilityCalculateServiceImpl.class })
		{
			assertNull(SchedulerRepository.getInstance().lookup(type.getName()));
			Object job = type.newInstance();
			type.getMethod("setDoAction", String.class).invoke(job, "TRUE");
			((InitializingBean) job).afterPropertiesSet();
			Scheduler scheduler = SchedulerRepository.getInstance().lookup(type.getName());
			try
			{
				assertTrue(scheduler.isStarted());
				CronTrigger trigger = (CronTrigger) scheduler.getTrigger(type.getName(), Scheduler.DEFAULT_GROUP);
				assertEquals("0 0 * * * ?", trigger.getCronExpression());
				assertTrue(job instanceof Job);
			}
			finally
			{
				scheduler.shutdown();
			}
		}
	}

	/** NP limits of the period are on the count scale: center n times p-bar. */
	@Test
	public void limitJobNPCenterOnCountScale() throws Exception
	{
		dcSpec("T14-DC-NPJOB", "DEFECTIVE", 25);
		SPCControlSpecItemKey item = item(spec("T14-NPJOB", "T14-DC-NPJOB", 25), "DEFECTIVE", "NP", "AUTO|* * * * * ?", "NP");
		SPCControlSpecItem stamped = item(item);
		stamped.setLastCLCreatedTime(ago(90));
		items().update(stamped);
		raw(item, ago(1), inspected(25, 0, 2));
		raw(item, ago(1), inspected(25, 0, 6));

		new SPCControlLimitAutoCalculateServiceImpl().execute(null);

		// p-bar 8 / 50 = 0.16 with n 25: center 4, limits 4 +- 3 sqrt(25 * 0.16 * 0.84)
		SPCControlDataControlLimit limit = limits(item).get(0);
		assertEquals(4, limit.getCenterLine(), 1e-9);
		assertEquals(4 + 3 * Math.sqrt(3.36), limit.getUpperControlLimit(), 1e-9);
		assertEquals(4, chart(item, "NP").getCenterLine(), 1e-9);
	}
}
