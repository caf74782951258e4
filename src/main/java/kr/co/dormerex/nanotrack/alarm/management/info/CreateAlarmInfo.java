/*
 * Carries the input for creating an alarm through a state transition. CreatePolicy.createAlarm
 * reads the lot and machine names, user message, state, level, type and description from it. When
 * a definition is found and passes validation, it writes the five action flags back into the same
 * object, together with an AlarmActionHistory built from them. Extending UdfAccessor and
 * implementing TransitionInfo lets it be passed wherever the transition machinery expects a
 * TransitionInfo.
 */
package kr.co.dormerex.nanotrack.alarm.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmActionHistory;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class CreateAlarmInfo extends UdfAccessor implements TransitionInfo
{
	/**
	 * Read from the shared constant map each time an instance is built, so the state is
	 * AlarmState_On unless a caller overrides it; CreatePolicy copies it onto the new alarm as is.
	 */
	private String alarmState = GenericServiceProxy.getConstantMap().AlarmState_On;
	private String lotName;
	private String machineName;
	/**
	 * Only stored here; CreatePolicy does not read it.
	 */
	private String newMachineState;
	private String userMessage;
	private String alarmType;
	private String alarmLevel;
	private String description;
	/**
	 * The five action flags are overwritten by CreatePolicy from the alarm definition when one is
	 * found and passes validation, so values set by a caller survive only when that does not
	 * happen.
	 */
	private String lotActionFlag;
	private String machineActionFlag;
	private String emailActionFlag;
	private String messageActionFlag;
	private String userActionFlag;
	/**
	 * Stays as the caller left it (null by default) unless CreatePolicy replaces it with a history
	 * that mirrors the five flags.
	 */
	private AlarmActionHistory alarmActionHistory;

	public AlarmActionHistory getAlarmActionHistory()
	{
		return alarmActionHistory;
	}
	
	public void setAlarmActionHistory(AlarmActionHistory alarmActionHistory)
	{
		this.alarmActionHistory = alarmActionHistory;
	}
	
	public String getNewMachineState()
	{
		return newMachineState;
	}
	
	public void setNewMachineState(String newMachineState)
	{
		this.newMachineState = newMachineState;
	}
	
	public String getAlarmState()
	{
		return alarmState;
	}
	
	public void setAlarmState(String alarmState)
	{
		this.alarmState = alarmState;
	}
	
	public String getLotName()
	{
		return lotName;
	}
	
	public void setLotName(String lotName)
	{
		this.lotName = lotName;
	}
	
	public String getMachineName()
	{
		return machineName;
	}
	
	public void setMachineName(String machineName)
	{
		this.machineName = machineName;
	}
	
	public String getUserMessage()
	{
		return userMessage;
	}
	
	public void setUserMessage(String userMessage)
	{
		this.userMessage = userMessage;
	}
	
	public String getAlarmLevel()
	{
		return alarmLevel;
	}
	
	public void setAlarmLevel(String alarmLevel)
	{
		this.alarmLevel = alarmLevel;
	}
	
	public String getAlarmType()
	{
		return alarmType;
	}
	
	public void setAlarmType(String alarmType)
	{
		this.alarmType = alarmType;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	public String getLotActionFlag()
	{
		return lotActionFlag;
	}
	
	public void setLotActionFlag(String lotActionFlag)
	{
		this.lotActionFlag = lotActionFlag;
	}
	
	public String getMachineActionFlag()
	{
		return machineActionFlag;
	}
	
	public void setMachineActionFlag(String machineActionFlag)
	{
		this.machineActionFlag = machineActionFlag;
	}
	
	public String getEmailActionFlag()
	{
		return emailActionFlag;
	}
	
	public void setEmailActionFlag(String emailActionFlag)
	{
		this.emailActionFlag = emailActionFlag;
	}
	
	public String getMessageActionFlag()
	{
		return messageActionFlag;
	}
	
	public void setMessageActionFlag(String messageActionFlag)
	{
		this.messageActionFlag = messageActionFlag;
	}
	
	public String getUserActionFlag()
	{
		return userActionFlag;
	}
	
	public void setUserActionFlag(String userActionFlag)
	{
		this.userActionFlag = userActionFlag;
	}
}
