/*
 * Holds one row of a material group's event history: the group's type, material kinds and quantity
 * as the event left them, plus who raised the event, when, and why. It has no logic. Each getter
 * returns its field, and each setter stores the given value with no check for null, range or
 * format. The row is identified through getKey and setKey, which carry a MaterialGroupHistoryKey
 * as the DataInfo contract asks.
 */
package kr.co.dormerex.nanotrack.material.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * One event of a material group: the group as the event left it.
 */
public class MaterialGroupHistory extends UdfAccessor implements DataInfo<MaterialGroupHistoryKey>
{
	/**
	 * Null until setKey is called. The reference is stored as given, so later changes to that key
	 * object show through this row.
	 */
	private MaterialGroupHistoryKey key;
	private String materialGroupType;
	private String materialType;
	private String detailMaterialType;
	/**
	 * A primitive long, so it reads 0 until set, never null. Negative values are stored as they
	 * are, since nothing checks the range.
	 */
	private long materialQuantity;
	private String eventName;
	/**
	 * Null until set. It is a java.sql.Timestamp, so it keeps sub-millisecond precision if the
	 * caller supplies it.
	 */
	private Timestamp eventTime;
	private String eventUser;
	private String eventComment;
	private String eventFlag;
	/**
	 * Paired with reasonCode below. Nothing here checks that the two are set together or that the
	 * code belongs to the type.
	 */
	private String reasonCodeType;
	private String reasonCode;

	@Override
	public MaterialGroupHistoryKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(MaterialGroupHistoryKey key)
	{
		this.key = key;
	}

	public String getMaterialGroupType()
	{
		return materialGroupType;
	}

	public void setMaterialGroupType(String materialGroupType)
	{
		this.materialGroupType = materialGroupType;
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
