/*
 * Holds an alarm's lot action settings as stored fields keyed by AlarmLotActionKey, with no logic
 * beyond the getters and setters.
 */
package kr.co.dormerex.nanotrack.alarm.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * The lot action of an alarm: hold or unhold, on its lot or on the alarm's lot.
 */
public class AlarmLotAction extends UdfAccessor implements DataInfo<AlarmLotActionKey>
{
	private AlarmLotActionKey key;
	/**
	 * The action name is a free String; this class does not restrict it to particular values.
	 */
	private String actionName;
	/**
	 * May be left null; the class itself never substitutes the alarm's lot.
	 */
	private String lotName;
	/**
	 * A reason code is stored as a type plus a code, the same pair Consumable carries.
	 */
	private String reasonCodeType;
	private String reasonCode;

	@Override
	public AlarmLotActionKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(AlarmLotActionKey key)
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

	public String getLotName()
	{
		return lotName;
	}

	public void setLotName(String lotName)
	{
		this.lotName = lotName;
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
