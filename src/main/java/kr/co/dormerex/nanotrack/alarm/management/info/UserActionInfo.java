/*
 * Groups what a user action needs into one TransitionInfo: the affected Alarm, the triggering
 * EventInfo, a nested TransitionInfo and a service class name kept as a string. It only holds
 * these references and, unlike the other info classes, does not extend UdfAccessor.
 */
package kr.co.dormerex.nanotrack.alarm.management.info;

import kr.co.dormerex.nanotrack.alarm.management.data.Alarm;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class UserActionInfo implements TransitionInfo
{
	private String serviceClassName;
	private Alarm alarm;
	private EventInfo eventInfo;
	/**
	 * Lets another transition's info travel inside this one.
	 */
	private TransitionInfo transitionInfo;
	
	
	public Alarm getAlarm()
	{
		return alarm;
	}

	
	public void setAlarm(Alarm alarm)
	{
		this.alarm = alarm;
	}

	
	public EventInfo getEventInfo()
	{
		return eventInfo;
	}

	
	public void setEventInfo(EventInfo eventInfo)
	{
		this.eventInfo = eventInfo;
	}

	
	public TransitionInfo getTransitionInfo()
	{
		return transitionInfo;
	}

	
	public void setTransitionInfo(TransitionInfo transitionInfo)
	{
		this.transitionInfo = transitionInfo;
	}

	
	public String getServiceClassName()
	{
		return serviceClassName;
	}
	
	public void setServiceClassName(String serviceClassName)
	{
		this.serviceClassName = serviceClassName;
	}
}
