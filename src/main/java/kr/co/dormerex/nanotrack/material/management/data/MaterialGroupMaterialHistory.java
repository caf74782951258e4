/*
 * Holds the event that added a material to a group or removed one from it. The group, the material
 * and the event time key all live in MaterialGroupMaterialHistoryKey. This class keeps only the
 * event's name, time, user, comment, flag and reason code. Accessors are plain: nothing is
 * validated or derived.
 */
package kr.co.dormerex.nanotrack.material.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * The event that added or removed a member of a material group.
 */
public class MaterialGroupMaterialHistory extends UdfAccessor implements DataInfo<MaterialGroupMaterialHistoryKey>
{
	/**
	 * Identifies the member and the moment of the event. It stays null until setKey is called, and
	 * the reference is stored without a copy.
	 */
	private MaterialGroupMaterialHistoryKey key;
	private String eventName;
	/**
	 * Separate from the key's String timeKey. Nothing here keeps the two in step.
	 */
	private Timestamp eventTime;
	private String eventUser;
	private String eventComment;
	private String eventFlag;
	private String reasonCodeType;
	private String reasonCode;

	@Override
	public MaterialGroupMaterialHistoryKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(MaterialGroupMaterialHistoryKey key)
	{
		this.key = key;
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
}
