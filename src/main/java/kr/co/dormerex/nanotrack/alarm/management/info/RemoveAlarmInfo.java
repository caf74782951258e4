/*
 * Carries the input for clearing an alarm. RemovePolicy.clearAlarm copies the state, lot, machine
 * and user message onto the alarm and may redirect the alarm to originAlarmId. It then fills the
 * action flags and an AlarmActionHistory from the alarm definition. RemovePolicy.calculateDuration
 * later reads createdAlarm to measure how long the alarm lasted. The state defaults to the
 * AlarmState_Off constant taken from the shared constant map.
 */
package kr.co.dormerex.nanotrack.alarm.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.alarm.management.data.Alarm;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmActionHistory;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class RemoveAlarmInfo extends UdfAccessor implements TransitionInfo
{
	private String alarmState = GenericServiceProxy.getConstantMap().AlarmState_Off;
	private String lotName;
	private String machineName;
	/**
	 * Only stored here; RemovePolicy does not read it.
	 */
	private String newMachineState;
	private String userMessage;
	/**
	 * Overwritten from the definition in clearAlarm when one exists and passes validation, so
	 * caller values last only otherwise.
	 */
	private String lotActionFlag;
	private String machineActionFlag;
	private String emailActionFlag;
	private String messageActionFlag;
	private String userActionFlag;
	private AlarmActionHistory alarmActionHistory;
	/**
	 * Must be set before calculateDuration runs: its last event time is the start point subtracted
	 * from the history event time, and with a null value that call fails.
	 */
	private Alarm createdAlarm;
	/**
	 * When non-empty and different from the alarm's own id, clearAlarm puts this id into the key
	 * after deleting the stored row, so the definition lookup uses this id.
	 */
	private String originAlarmId;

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
	
	public String getNewMachineState()
	{
		return newMachineState;
	}
	
	public void setNewMachineState(String newMachineState)
	{
		this.newMachineState = newMachineState;
	}
	
	public String getUserMessage()
	{
		return userMessage;
	}
	
	public void setUserMessage(String userMessage)
	{
		this.userMessage = userMessage;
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

	public AlarmActionHistory getAlarmActionHistory()
	{
		return alarmActionHistory;
	}
	
	public void setAlarmActionHistory(AlarmActionHistory alarmActionHistory)
	{
		this.alarmActionHistory = alarmActionHistory;
	}

	public String getOriginAlarmId()
	{
		return originAlarmId;
	}
	
	public void setOriginAlarmId(String originAlarmId)
	{
		this.originAlarmId = originAlarmId;
	}

	public Alarm getCreatedAlarm()
	{
		return createdAlarm;
	}
	
	public void setCreatedAlarm(Alarm createdAlarm)
	{
		this.createdAlarm = createdAlarm;
	}

	public String getAlarmState()
	{
		return alarmState;
	}
	
	public void setAlarmState(String alarmState)
	{
		this.alarmState = alarmState;
	}
}
