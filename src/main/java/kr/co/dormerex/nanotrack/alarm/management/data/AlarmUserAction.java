/*
 * Holds a user action for an alarm: a service class name, a description, and a reason code type
 * and reason code, keyed by AlarmUserActionKey. Every value is a String that its setter stores as
 * given.
 */
package kr.co.dormerex.nanotrack.alarm.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class AlarmUserAction extends UdfAccessor implements DataInfo<AlarmUserActionKey> {

	private AlarmUserActionKey key;

	/**
	 * Held only as a String; this class neither loads nor checks the named class.
	 */
	private String serviceClassName;
	
	private String description;

	/**
	 * Set independently of reasonCode, with no check that the pair matches.
	 */
	private String reasonCodeType;
	
	private String reasonCode;
	
	@Override
	public AlarmUserActionKey getKey() {
		return key;
	}

	@Override
	public void setKey(AlarmUserActionKey key) {
		this.key = key;
	}

	public String getServiceClassName() {
		return serviceClassName;
	}

	public void setServiceClassName(String serviceClassName) {
		this.serviceClassName = serviceClassName;
	}
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getReasonCodeType() {
		return reasonCodeType;
	}

	public void setReasonCodeType(String reasonCodeType) {
		this.reasonCodeType = reasonCodeType;
	}

	public String getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}

}
