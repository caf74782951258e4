/*
 * Holds one row of port spec history: the spec's descriptive values, its check-out and active
 * states, and the event that produced the row, each behind a plain getter and setter. The row's
 * identity lives in a separate PortSpecHistoryKey object reached through getKey and setKey, the
 * pair DataInfo requires, so the value fields never repeat the machine and port names. Nothing
 * here validates or derives a value, and each getter returns exactly what its setter last
 * received, null included.
 */
package kr.co.dormerex.nanotrack.port.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * The values of a port spec after one spec event.
 */
public class PortSpecHistory extends UdfAccessor implements DataInfo<PortSpecHistoryKey>
{
	/**
	 * Machine name, port name and time key; null until setKey is called, and getKey hands back
	 * this same object, not a copy.
	 */
	private PortSpecHistoryKey key;
	/**
	 * The eight fields from portType through portStateModelName have the same names and types as
	 * the fields of ChangeSpecInfo in the port spec package.
	 */
	private String portType;
	private String description;
	private String factoryName;
	private String areaName;
	private String vendor;
	private String model;
	private String serialNo;
	private String portStateModelName;
	/**
	 * checkState, checkOutUser and checkOutTime are independent fields; no code here keeps them in
	 * step, so each must be set on its own.
	 */
	private String checkState;
	private String checkOutUser;
	private Timestamp checkOutTime;
	private String activeState;
	/**
	 * eventTime is a java.sql.Timestamp kept apart from the string time key in the key object;
	 * neither is derived from the other here.
	 */
	private Timestamp eventTime;
	private String eventName;
	private String eventUser;
	private String eventComment;

	/**
	 * Because the key is held by reference, changing its fields after setKey also changes the key
	 * this row reports.
	 */
	@Override
	public PortSpecHistoryKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(PortSpecHistoryKey key)
	{
		this.key = key;
	}

	public String getPortType()
	{
		return portType;
	}

	public void setPortType(String portType)
	{
		this.portType = portType;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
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

	public String getVendor()
	{
		return vendor;
	}

	public void setVendor(String vendor)
	{
		this.vendor = vendor;
	}

	public String getModel()
	{
		return model;
	}

	public void setModel(String model)
	{
		this.model = model;
	}

	public String getSerialNo()
	{
		return serialNo;
	}

	public void setSerialNo(String serialNo)
	{
		this.serialNo = serialNo;
	}

	public String getPortStateModelName()
	{
		return portStateModelName;
	}

	public void setPortStateModelName(String portStateModelName)
	{
		this.portStateModelName = portStateModelName;
	}

	public String getCheckState()
	{
		return checkState;
	}

	public void setCheckState(String checkState)
	{
		this.checkState = checkState;
	}

	public String getCheckOutUser()
	{
		return checkOutUser;
	}

	public void setCheckOutUser(String checkOutUser)
	{
		this.checkOutUser = checkOutUser;
	}

	public Timestamp getCheckOutTime()
	{
		return checkOutTime;
	}

	public void setCheckOutTime(Timestamp checkOutTime)
	{
		this.checkOutTime = checkOutTime;
	}

	public String getActiveState()
	{
		return activeState;
	}

	public void setActiveState(String activeState)
	{
		this.activeState = activeState;
	}

	public Timestamp getEventTime()
	{
		return eventTime;
	}

	public void setEventTime(Timestamp eventTime)
	{
		this.eventTime = eventTime;
	}

	public String getEventName()
	{
		return eventName;
	}

	public void setEventName(String eventName)
	{
		this.eventName = eventName;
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
}
