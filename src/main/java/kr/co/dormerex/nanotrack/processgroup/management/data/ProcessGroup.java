/*
 * Holds one process group's stored state as a mutable bean: a key object, its classification by
 * group and material type, the name of the group that contains it, a member count, who created it
 * and when, and the details of the last event applied to it. Callers fill it through the setters
 * and read it back through the getters. No method checks one field or links it to another, so
 * keeping the fields consistent is up to the code that sets them.
 */
package kr.co.dormerex.nanotrack.processgroup.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A group of lots, products or other process groups, with the count of its members and its last event.
 */
public class ProcessGroup extends UdfAccessor implements DataInfo<ProcessGroupKey>
{
	/**
	 * Held as one ProcessGroupKey object. The class has no name field of its own, so whatever
	 * identifies the row is carried by this key. It stays null until setKey is called.
	 */
	private ProcessGroupKey key;
	private String processGroupType;
	private String materialType;
	private String detailMaterialType;
	/**
	 * The containing group is referenced by name only, as a plain String; nothing here loads that
	 * group or checks that it exists.
	 */
	private String superProcessGroupName;
	/**
	 * A primitive long, so it reads 0 both before it is set and when it is set to zero. Nothing
	 * here ties it to any count of actual members.
	 */
	private long materialQuantity;
	private Timestamp createTime;
	private String createUser;
	private String lastEventName;
	/**
	 * The time key is a String kept apart from lastEventTime. Each setter changes only its own
	 * field, so a caller updating one has to update the other to keep them matching.
	 */
	private String lastEventTimeKey;
	private Timestamp lastEventTime;
	private String lastEventUser;
	private String lastEventComment;
	private String lastEventFlag;
	private String reasonCodeType;
	private String reasonCode;

	/**
	 * getKey and setKey are the DataInfo overrides; setKey replaces the reference without copying
	 * the key.
	 */
	@Override
	public ProcessGroupKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(ProcessGroupKey key)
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

	/**
	 * Returns the stored Timestamp object itself, so changing it through the returned reference
	 * changes this group's createTime. getLastEventTime behaves the same way.
	 */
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
