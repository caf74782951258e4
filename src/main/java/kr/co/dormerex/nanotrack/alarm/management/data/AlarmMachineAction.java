/*
 * Holds a machine action for an alarm: an action name, the machine name, the new machine state,
 * and a reason code type and reason code, keyed by AlarmMachineActionKey. Every value is a String
 * stored by its setter without checks. Which states or reason values are accepted is therefore
 * decided by whatever reads this record.
 */
package kr.co.dormerex.nanotrack.alarm.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class AlarmMachineAction extends UdfAccessor implements DataInfo<AlarmMachineActionKey> {
	
	/**
	 * Null until setKey runs.
	 */
	private AlarmMachineActionKey key;
	
	private String actionName;
	
	private String machineName;
	
	private String newMachineState;

	/**
	 * reasonCodeType and reasonCode are set independently, and nothing here keeps the two
	 * consistent.
	 */
	private String reasonCodeType;

	private String reasonCode;

	@Override
	public AlarmMachineActionKey getKey() {
		return key;
	}

	@Override
	public void setKey(AlarmMachineActionKey key) {
		this.key = key;
	}

	public String getActionName() {
		return actionName;
	}

	public String getNewMachineState() {
		return newMachineState;
	}

	public void setNewMachineState(String newMachineState) {
		this.newMachineState = newMachineState;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getMachineName() {
		return machineName;
	}

	public void setMachineName(String machineName) {
		this.machineName = machineName;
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
