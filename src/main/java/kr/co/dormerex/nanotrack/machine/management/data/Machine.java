/*
 * Holds one machine's current record as a mutable bean: a MachineKey for identity, its factory,
 * area, super machine and group, a process count, four state strings, and the name, time key,
 * time, user, comment and flag of its last event with a reason code. It extends UdfAccessor and
 * implements DataInfo typed on MachineKey, which is what getKey and setKey satisfy. Every accessor
 * only reads or writes its one field. Nothing validates, derives or links fields, so keeping them
 * consistent with one another is up to the caller.
 */
package kr.co.dormerex.nanotrack.machine.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A machine: its location, group, process count, states and last event.
 */
public class Machine extends UdfAccessor implements DataInfo<MachineKey>
{
	/**
	 * Starts null until setKey is called, so a freshly constructed Machine has no identity.
	 */
	private MachineKey key;
	private String factoryName;
	private String areaName;
	private String superMachineName;
	private String machineGroupName;
	/**
	 * A primitive long, so it reads 0 until set and can never be null, unlike the string fields
	 * around it.
	 */
	private long processCount;
	private String resourceState;
	private String e10State;
	private String communicationState;
	private String machineStateName;
	private String machineEventName;
	private String lastEventName;
	/**
	 * Held as a string beside lastEventTime; nothing here ties the two together, so a caller
	 * updating one must update the other itself.
	 */
	private String lastEventTimeKey;
	/**
	 * Stored by reference: setLastEventTime keeps the caller's Timestamp object, so mutating that
	 * object afterwards changes the value this machine reports.
	 */
	private Timestamp lastEventTime;
	private String lastEventUser;
	private String lastEventComment;
	private String lastEventFlag;
	private String reasonCodeType;
	private String reasonCode;

	@Override
	public MachineKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(MachineKey key)
	{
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

	/**
	 * Accepts any long, including negatives; no bound is enforced here.
	 */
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

	public String getLastEventName()
	{
		return lastEventName;
	}

	public void setLastEventName(String lastEventName)
	{
		this.lastEventName = lastEventName;
	}

	public String getLastEventTimeKey()
	{
		return lastEventTimeKey;
	}

	public void setLastEventTimeKey(String lastEventTimeKey)
	{
		this.lastEventTimeKey = lastEventTimeKey;
	}

	public Timestamp getLastEventTime()
	{
		return lastEventTime;
	}

	public void setLastEventTime(Timestamp lastEventTime)
	{
		this.lastEventTime = lastEventTime;
	}

	public String getLastEventUser()
	{
		return lastEventUser;
	}

	public void setLastEventUser(String lastEventUser)
	{
		this.lastEventUser = lastEventUser;
	}

	public String getLastEventComment()
	{
		return lastEventComment;
	}

	public void setLastEventComment(String lastEventComment)
	{
		this.lastEventComment = lastEventComment;
	}

	public String getLastEventFlag()
	{
		return lastEventFlag;
	}

	public void setLastEventFlag(String lastEventFlag)
	{
		this.lastEventFlag = lastEventFlag;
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
}
