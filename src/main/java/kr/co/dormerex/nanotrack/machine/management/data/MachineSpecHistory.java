/*
 * Holds a machine spec's values as of one spec event, as a mutable bean keyed by
 * MachineSpecHistoryKey. Its descriptive, placement and process fields match those of the
 * machinespec CreateInfo by name and type, but it has no machine name field of its own. It adds
 * check-out fields, an active state, and the event's time, name, user and comment. Each accessor
 * reads or writes one field, and nothing is derived, validated or cross-checked.
 */
package kr.co.dormerex.nanotrack.machine.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * The values of a machine spec after one spec event.
 */
public class MachineSpecHistory extends UdfAccessor implements DataInfo<MachineSpecHistoryKey>
{
	private MachineSpecHistoryKey key;
	/**
	 * machineType and detailMachineType are separate strings; nothing checks that one fits the
	 * other.
	 */
	private String machineType;
	private String detailMachineType;
	private String description;
	private String factoryName;
	private String areaName;
	private String superMachineName;
	private String machineGroupName;
	private String vendor;
	private String model;
	private String serialNo;
	private String processUnit;
	/**
	 * The three process numbers are primitive longs, so unset values read 0, and no setter rejects
	 * negatives.
	 */
	private long processCapacity;
	/**
	 * Min and max are stored separately; nothing here orders them, so a max below the min is kept
	 * as given.
	 */
	private long processGroupSizeMin;
	private long processGroupSizeMax;
	/**
	 * Names are kept as plain strings; nothing here resolves them to other records.
	 */
	private String defaultRecipeNameSpaceName;
	private String machineStateModelName;
	/**
	 * checkState, checkOutUser and checkOutTime are independent fields; the class does not clear
	 * the user or time when the state changes.
	 */
	private String checkState;
	private String checkOutUser;
	/**
	 * Stored by reference: the Timestamp passed to setCheckOutTime is kept, not copied.
	 */
	private Timestamp checkOutTime;
	/**
	 * A free string; no allowed values are enforced.
	 */
	private String activeState;
	/**
	 * Unlike MachineHistory, this history has no cancel or system-time fields, only the event's
	 * time, name, user and comment.
	 */
	private Timestamp eventTime;
	private String eventName;
	private String eventUser;
	private String eventComment;

	@Override
	public MachineSpecHistoryKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(MachineSpecHistoryKey key)
	{
		// Replaces the key reference; null is accepted and leaves the row without identity.
		this.key = key;
	}

	public String getMachineType()
	{
		return machineType;
	}

	public void setMachineType(String machineType)
	{
		this.machineType = machineType;
	}

	public String getDetailMachineType()
	{
		return detailMachineType;
	}

	public void setDetailMachineType(String detailMachineType)
	{
		this.detailMachineType = detailMachineType;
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

	public String getProcessUnit()
	{
		return processUnit;
	}

	public void setProcessUnit(String processUnit)
	{
		this.processUnit = processUnit;
	}

	public long getProcessCapacity()
	{
		return processCapacity;
	}

	public void setProcessCapacity(long processCapacity)
	{
		this.processCapacity = processCapacity;
	}

	public long getProcessGroupSizeMin()
	{
		return processGroupSizeMin;
	}

	public void setProcessGroupSizeMin(long processGroupSizeMin)
	{
		this.processGroupSizeMin = processGroupSizeMin;
	}

	public long getProcessGroupSizeMax()
	{
		return processGroupSizeMax;
	}

	public void setProcessGroupSizeMax(long processGroupSizeMax)
	{
		this.processGroupSizeMax = processGroupSizeMax;
	}

	public String getDefaultRecipeNameSpaceName()
	{
		return defaultRecipeNameSpaceName;
	}

	public void setDefaultRecipeNameSpaceName(String defaultRecipeNameSpaceName)
	{
		this.defaultRecipeNameSpaceName = defaultRecipeNameSpaceName;
	}

	public String getMachineStateModelName()
	{
		return machineStateModelName;
	}

	public void setMachineStateModelName(String machineStateModelName)
	{
		this.machineStateModelName = machineStateModelName;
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
