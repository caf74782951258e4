/*
 * Holds the spec of a port. It records the port type and description, factory and area, vendor,
 * model and serial number, the name of the port state model, and the check-out and active states.
 * The spec is identified through PortSpecKey. Each accessor stores or returns its field unchanged,
 * and no value is validated.
 */
package kr.co.dormerex.nanotrack.port.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * The spec of a port: its type, location, maker and state model, and its check and active states.
 */
public class PortSpec extends UdfAccessor implements DataInfo<PortSpecKey>
{
	/**
	 * Null until setKey is called. The reference is stored as given.
	 */
	private PortSpecKey key;
	private String portType;
	private String description;
	private String factoryName;
	private String areaName;
	private String vendor;
	private String model;
	private String serialNo;
	/**
	 * Only a name is kept here. Nothing in this class checks that such a model exists.
	 */
	private String portStateModelName;
	/**
	 * Set on its own. Nothing ties it to checkOutUser or checkOutTime, so those two can stay null
	 * whatever this value holds.
	 */
	private String checkState;
	private String checkOutUser;
	/**
	 * Null until set.
	 */
	private Timestamp checkOutTime;
	/**
	 * A free String with no allowed values enforced here.
	 */
	private String activeState;

	@Override
	public PortSpecKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(PortSpecKey key)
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
}
