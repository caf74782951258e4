/*
 * Holds the current record of one machine port, identified by PortKey. It carries the port's
 * factory and area, its resource, E10, access, transfer and port states, and the details of its
 * most recent event. It is a plain data holder: each setter stores its value unchanged, and
 * nothing checks that one state agrees with another.
 */
package kr.co.dormerex.nanotrack.port.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A port of a machine: its location, states and last event.
 */
public class Port extends UdfAccessor implements DataInfo<PortKey>
{
	/**
	 * Null until setKey is called. The reference is stored without a copy.
	 */
	private PortKey key;
	private String factoryName;
	private String areaName;
	private String resourceState;
	/**
	 * Stored as a free String. No list of allowed E10 values is enforced here.
	 */
	private String e10State;
	private String accessMode;
	private String transferState;
	/**
	 * Independent of resourceState and e10State. Setting one does not change the others.
	 */
	private String portStateName;
	private String portEventName;
	private String lastEventName;
	/**
	 * Kept apart from lastEventTime below, and nothing keeps the two in step. Both have to be set
	 * together for the record to agree with itself.
	 */
	private String lastEventTimeKey;
	/**
	 * Null until set.
	 */
	private Timestamp lastEventTime;
	private String lastEventUser;
	private String lastEventComment;
	private String lastEventFlag;
	private String reasonCodeType;
	/**
	 * Paired with reasonCodeType. Neither is checked against the other.
	 */
	private String reasonCode;

	@Override
	public PortKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(PortKey key)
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

	public String getAccessMode()
	{
		return accessMode;
	}

	public void setAccessMode(String accessMode)
	{
		this.accessMode = accessMode;
	}

	public String getTransferState()
	{
		return transferState;
	}

	public void setTransferState(String transferState)
	{
		this.transferState = transferState;
	}

	public String getPortStateName()
	{
		return portStateName;
	}

	public void setPortStateName(String portStateName)
	{
		this.portStateName = portStateName;
	}

	public String getPortEventName()
	{
		return portEventName;
	}

	public void setPortEventName(String portEventName)
	{
		this.portEventName = portEventName;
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
