/*
 * Holds a snapshot of a port after one event. It carries the same factory, area and state fields
 * as Port, plus the event's name, time, user, comment, flag and reason, and cancel markers. The
 * event's time key sits in PortHistoryKey, which is why this class has no lastEventTimeKey field
 * as Port does. There is no logic: values pass through unchanged.
 */
package kr.co.dormerex.nanotrack.port.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * The values of a port after one event, with the event and its cancel state.
 */
public class PortHistory extends UdfAccessor implements DataInfo<PortHistoryKey>
{
	/**
	 * Identifies the port and the event time key. It is null until setKey is called.
	 */
	private PortHistoryKey key;
	private String factoryName;
	private String areaName;
	private String resourceState;
	private String e10State;
	private String accessMode;
	private String transferState;
	private String portStateName;
	private String portEventName;
	/**
	 * Matches Port's lastEventName, but here it belongs to this one event rather than to the
	 * latest one.
	 */
	private String eventName;
	private Timestamp eventTime;
	private String eventUser;
	private String eventComment;
	private String eventFlag;
	private String reasonCodeType;
	private String reasonCode;
	/**
	 * Set apart from cancelTimeKey. Nothing here requires one to be set when the other is.
	 */
	private String cancelFlag;
	/**
	 * A String time key, separate from the key's own timeKey. Its format is not checked.
	 */
	private String cancelTimeKey;
	/**
	 * A second Timestamp, apart from eventTime. No relation between the two is enforced, and
	 * either may be null.
	 */
	private Timestamp systemTime;

	@Override
	public PortHistoryKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(PortHistoryKey key)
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
