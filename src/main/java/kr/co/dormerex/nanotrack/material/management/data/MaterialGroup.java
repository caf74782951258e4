/*
 * Holds one material group's current record as a mutable bean keyed by MaterialGroupKey. It has
 * its group and material types, a member quantity, creation time and user, and the name, time key,
 * time, user, comment, flag and reason code of its last event. The last-event and reason fields
 * match Machine's by name and type. Each accessor reads or writes one field with no derivation or
 * checks.
 */
package kr.co.dormerex.nanotrack.material.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A group of materials and the count of its members, with its last event.
 */
public class MaterialGroup extends UdfAccessor implements DataInfo<MaterialGroupKey>
{
	private MaterialGroupKey key;
	private String materialGroupType;
	private String materialType;
	private String detailMaterialType;
	/**
	 * A primitive long that reads 0 until set; it is only what setMaterialQuantity last stored,
	 * not a count taken by this class.
	 */
	private long materialQuantity;
	/**
	 * createTime and createUser are set like any other field; nothing makes them write-once.
	 */
	private Timestamp createTime;
	private String createUser;
	private String lastEventName;
	/**
	 * Nothing ties this string to lastEventTime; both must be updated together by the caller.
	 */
	private String lastEventTimeKey;
	/**
	 * Stored by reference, as with every Timestamp setter here.
	 */
	private Timestamp lastEventTime;
	private String lastEventUser;
	private String lastEventComment;
	private String lastEventFlag;
	private String reasonCodeType;
	/**
	 * reasonCodeType and reasonCode may each be set without the other.
	 */
	private String reasonCode;

	@Override
	public MaterialGroupKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(MaterialGroupKey key)
	{
		// Accepts null and replaces the key outright.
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

	public Timestamp getCreateTime()
	{
		return createTime;
	}

	public void setCreateTime(Timestamp createTime)
	{
		this.createTime = createTime;
	}

	public String getCreateUser()
	{
		return createUser;
	}

	public void setCreateUser(String createUser)
	{
		this.createUser = createUser;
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
