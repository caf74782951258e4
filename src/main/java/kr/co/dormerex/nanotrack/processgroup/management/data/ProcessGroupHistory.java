/*
 * Records a process group at one event as a mutable bean. It has the same type, material,
 * parent-name and quantity fields as ProcessGroup, the event's name, time, user, comment and flag
 * in place of the last-event fields, and a cancel flag, cancel time key and system time. Unlike
 * ProcessGroup it has no create time or create user, and no time-key field outside the key. Every
 * field is set and read on its own, with no check between them.
 */
package kr.co.dormerex.nanotrack.processgroup.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * One event of a process group: the group as the event left it, with its cancel marks.
 */
public class ProcessGroupHistory extends UdfAccessor implements DataInfo<ProcessGroupHistoryKey>
{
	/**
	 * Of the fields shown, only this key object can hold the group's identity and the event's time
	 * key; it is null until setKey is called.
	 */
	private ProcessGroupHistoryKey key;
	private String processGroupType;
	private String materialType;
	private String detailMaterialType;
	private String superProcessGroupName;
	/**
	 * A primitive long, so it reads 0 until set. It is this object's own value, so later changes
	 * to a ProcessGroup do not reach it.
	 */
	private long materialQuantity;
	private String eventName;
	/**
	 * eventTime and systemTime are two independent Timestamp fields; nothing here sets one from
	 * the other or orders them.
	 */
	private Timestamp eventTime;
	private String eventUser;
	private String eventComment;
	private String eventFlag;
	private String reasonCodeType;
	private String reasonCode;
	/**
	 * cancelFlag and cancelTimeKey are plain Strings with no allowed values enforced here, and
	 * setting one does not set the other.
	 */
	private String cancelFlag;
	private String cancelTimeKey;
	private Timestamp systemTime;

	@Override
	public ProcessGroupHistoryKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(ProcessGroupHistoryKey key)
	{
		this.key = key;
	}

	public String getProcessGroupType()
	{
		return processGroupType;
	}

	public void setProcessGroupType(String processGroupType)
	{
		this.processGroupType = processGroupType;
	}

	public String getMaterialType()
	{
		return materialType;
	}

	public void setMaterialType(String materialType)
	{
		this.materialType = materialType;
	}

	public String getDetailMaterialType()
	{
		return detailMaterialType;
	}

	public void setDetailMaterialType(String detailMaterialType)
	{
		this.detailMaterialType = detailMaterialType;
	}

	public String getSuperProcessGroupName()
	{
		return superProcessGroupName;
	}

	public void setSuperProcessGroupName(String superProcessGroupName)
	{
		this.superProcessGroupName = superProcessGroupName;
	}

	public long getMaterialQuantity()
	{
		return materialQuantity;
	}

	public void setMaterialQuantity(long materialQuantity)
	{
		this.materialQuantity = materialQuantity;
	}

	public String getEventName()
	{
		return eventName;
	}

	public void setEventName(String eventName)
	{
		this.eventName = eventName;
	}

	/**
	 * Returns the stored Timestamp itself, not a copy, so mutating the result changes this row.
	 * getSystemTime behaves the same way.
	 */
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
