/*
 * Captures a machine's values as of one event, as a mutable bean keyed by MachineHistoryKey. Its
 * placement, count, state and reason fields match Machine's by name and type. Machine's lastEvent
 * fields appear here as event fields, with no separate time key field. It adds a cancel flag, a
 * cancel time key and a system time. Accessors only move single values, and the class does no
 * copying, filling or cancelling of its own.
 */
package kr.co.dormerex.nanotrack.machine.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * The values of a machine after one event, with the event and its cancel state.
 */
public class MachineHistory extends UdfAccessor implements DataInfo<MachineHistoryKey>
{
	private MachineHistoryKey key;
	private String factoryName;
	private String areaName;
	private String superMachineName;
	private String machineGroupName;
	/**
	 * Primitive long, so an unset history row reads 0 rather than null.
	 */
	private long processCount;
	private String resourceState;
	private String e10State;
	private String communicationState;
	private String machineStateName;
	private String machineEventName;
	private String eventName;
	/**
	 * The time the event is recorded under; systemTime is a separate field, and nothing here sets
	 * one from the other.
	 */
	private Timestamp eventTime;
	private String eventUser;
	private String eventComment;
	private String eventFlag;
	/**
	 * No check links reasonCodeType and reasonCode; either may be set alone.
	 */
	private String reasonCodeType;
	private String reasonCode;
	/**
	 * Held as a plain string; the class attaches no meaning or allowed values to it, so any string
	 * or null is stored.
	 */
	private String cancelFlag;
	/**
	 * Independent of cancelFlag here: either can be set without the other.
	 */
	private String cancelTimeKey;
	/**
	 * Like eventTime, stored by reference, so the caller's Timestamp object is shared rather than
	 * copied.
	 */
	private Timestamp systemTime;

	@Override
	public MachineHistoryKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(MachineHistoryKey key)
	{
		// Replaces the key reference outright; a null key is accepted.
		this.key = key;
	}

	public String getFactoryName()
	{
		return factoryName;
	}

	public void setFactoryName(String factoryName)
	{
		this.factoryName = factoryName;
	}

	public String getAreaName()
	{
		return areaName;
	}

	public void setAreaName(String areaName)
	{
		this.areaName = areaName;
	}

	public String getSuperMachineName()
	{
		return superMachineName;
	}

	public void setSuperMachineName(String superMachineName)
	{
		this.superMachineName = superMachineName;
	}

	public String getMachineGroupName()
	{
		return machineGroupName;
	}

	public void setMachineGroupName(String machineGroupName)
	{
		this.machineGroupName = machineGroupName;
	}

	public long getProcessCount()
	{
		return processCount;
	}

	public void setProcessCount(long processCount)
	{
		this.processCount = processCount;
	}

	public String getResourceState()
	{
		return resourceState;
	}

	public void setResourceState(String resourceState)
	{
		this.resourceState = resourceState;
	}

	public String getE10State()
	{
		return e10State;
	}

	public void setE10State(String e10State)
	{
		this.e10State = e10State;
	}

	public String getCommunicationState()
	{
		return communicationState;
	}

	public void setCommunicationState(String communicationState)
	{
		this.communicationState = communicationState;
	}

	public String getMachineStateName()
	{
		return machineStateName;
	}

	public void setMachineStateName(String machineStateName)
	{
		this.machineStateName = machineStateName;
	}

	public String getMachineEventName()
	{
		return machineEventName;
	}

	public void setMachineEventName(String machineEventName)
	{
		this.machineEventName = machineEventName;
	}

	public String getEventName()
	{
		return eventName;
	}

	public void setEventName(String eventName)
	{
		this.eventName = eventName;
	}

	public Timestamp getEventTime()
	{
		return eventTime;
	}

	public void setEventTime(Timestamp eventTime)
	{
		this.eventTime = eventTime;
	}

	public String getEventUser()
	{
		return eventUser;
	}

	public void setEventUser(String eventUser)
	{
		this.eventUser = eventUser;
	}

	public String getEventComment()
	{
		return eventComment;
	}

	public void setEventComment(String eventComment)
	{
		this.eventComment = eventComment;
	}

	public String getEventFlag()
	{
		return eventFlag;
	}

	public void setEventFlag(String eventFlag)
	{
		this.eventFlag = eventFlag;
	}

	public String getReasonCodeType()
	{
		return reasonCodeType;
	}

	public void setReasonCodeType(String reasonCodeType)
	{
		this.reasonCodeType = reasonCodeType;
	}

	public String getReasonCode()
	{
		return reasonCode;
	}

	public void setReasonCode(String reasonCode)
	{
		this.reasonCode = reasonCode;
	}

	public String getCancelFlag()
	{
		return cancelFlag;
	}

	public void setCancelFlag(String cancelFlag)
	{
		this.cancelFlag = cancelFlag;
	}

	public String getCancelTimeKey()
	{
		return cancelTimeKey;
	}

	public void setCancelTimeKey(String cancelTimeKey)
	{
		this.cancelTimeKey = cancelTimeKey;
	}

	public Timestamp getSystemTime()
	{
		return systemTime;
	}

	public void setSystemTime(Timestamp systemTime)
	{
		this.systemTime = systemTime;
	}
}
