/*
 * Stand-in for the nanoFrame framework's scheduler service: runs one quartz job object on a cron
 * expression, or on a repeat count and interval when no cron expression is given.
 */
package kr.co.dormerex.nanoframe.scheduler;

import java.util.Properties;

import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;
import org.quartz.CronTrigger;
import org.quartz.impl.StdSchedulerFactory;

public class SchedulerService
{
	private Object jobClass;
	private String cronExpression;
	private int repeatCount;
	private long repeatInterval;
	private Scheduler scheduler;

	public void setJobClass(Object jobClass)
	{
		this.jobClass = jobClass;
	}

	public void setCronExpression(String cronExpression)
	{
		this.cronExpression = cronExpression;
	}

	public void setRepeatCount(int repeatCount)
	{
		this.repeatCount = repeatCount;
	}

	public void setRepeatInterval(long repeatInterval)
	{
		this.repeatInterval = repeatInterval;
	}

	public void afterPropertiesSet() throws Exception
	{
		String name = jobClass.getClass().getName();
		Properties properties = new Properties();
		properties.put("org.quartz.scheduler.instanceName", name);
		properties.put("org.quartz.scheduler.skipUpdateCheck", "true");
		properties.put("org.quartz.threadPool.class", "org.quartz.simpl.SimpleThreadPool");
		properties.put("org.quartz.threadPool.threadCount", "1");
		properties.put("org.quartz.jobStore.class", "org.quartz.simpl.RAMJobStore");
		scheduler = new StdSchedulerFactory(properties).getScheduler();

		JobDetail detail = new JobDetail(name, Scheduler.DEFAULT_GROUP, JobRunner.class);
		detail.getJobDataMap().put("job", jobClass);
		Trigger trigger = (cronExpression == null)
				? new SimpleTrigger(name, Scheduler.DEFAULT_GROUP, repeatCount, repeatInterval)
				: new CronTrigger(name, Scheduler.DEFAULT_GROUP, cronExpression);
		scheduler.scheduleJob(detail, trigger);
		scheduler.start();
	}

	/** Hands each firing to the job object the service was given. */
	public static class JobRunner implements Job
	{
		public void execute(JobExecutionContext context) throws JobExecutionException
		{
			((Job) context.getMergedJobDataMap().get("job")).execute(context);
		}
	}
}
