/*
 * Holds one future action for a product as plain fields: its key, the action name and type, a
 * behavior name, the event name, user and comment, a reason code pair and three free attribute
 * slots. Every accessor reads or writes one field without checks or copies, and getKey and setKey
 * satisfy DataInfo typed to ProductFutureActionKey.
 */
package kr.co.dormerex.nanotrack.product.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * The action (hold, ship, skip, change operation) to be run on a product when it reaches an operation of its flow.
 */
public class ProductFutureAction extends UdfAccessor implements DataInfo<ProductFutureActionKey>
{
	/**
	 * Held by reference and null until setKey runs, so changes made to the given key instance show
	 * through getKey.
	 */
	private ProductFutureActionKey key;
	private String actionName;
	/**
	 * Action name and type are separate strings, and nothing here checks one against the other.
	 */
	private String actionType;
	private String behaviorName;
	private String eventName;
	private String eventUser;
	private String eventComment;
	private String reasonCodeType;
	private String reasonCode;
	/**
	 * Three free string slots whose meaning nothing here fixes; each one is stored exactly as
	 * given.
	 */
	private String attribute1;
	private String attribute2;
	private String attribute3;

	@Override
	public ProductFutureActionKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(ProductFutureActionKey key)
	{
		this.key = key;
	}

	public String getActionName()
	{
		return actionName;
	}

	public void setActionName(String actionName)
	{
		this.actionName = actionName;
	}

	public String getActionType()
	{
		return actionType;
	}

	public void setActionType(String actionType)
	{
		this.actionType = actionType;
	}

	public String getBehaviorName()
	{
		return behaviorName;
	}

	public void setBehaviorName(String behaviorName)
	{
		this.behaviorName = behaviorName;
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

	public String getAttribute1()
	{
		return attribute1;
	}

	public void setAttribute1(String attribute1)
	{
		this.attribute1 = attribute1;
	}

	public String getAttribute2()
	{
		return attribute2;
	}

	public void setAttribute2(String attribute2)
	{
		this.attribute2 = attribute2;
	}

	public String getAttribute3()
	{
		return attribute3;
	}

	/**
	 * Changes only attribute3; attribute1 and attribute2 keep their values.
	 */
	public void setAttribute3(String attribute3)
	{
		this.attribute3 = attribute3;
	}
}
