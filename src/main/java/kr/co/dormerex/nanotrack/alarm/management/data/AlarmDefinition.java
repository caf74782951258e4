/*
 * Describes an alarm: its type, level, description, target alarm id, event name, user and comment,
 * a state type, and five action flags for lot, machine, email, message and user handling. The
 * flags are Strings rather than booleans, so this class gives no value a meaning; whatever reads
 * them decides how each value is treated. The record is paired with AlarmDefinitionKey through the
 * DataInfo type parameter and the getKey/setKey overrides. All fields start null, and every setter
 * assigns its argument without validation.
 */
package kr.co.dormerex.nanotrack.alarm.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class AlarmDefinition extends UdfAccessor implements DataInfo<AlarmDefinitionKey> {
	
	/**
	 * Null until setKey runs; nothing in this class builds a default key.
	 */
	private AlarmDefinitionKey key;
	
	private String alarmType;
	
	private String alarmLevel;
	
	private String description;
	
	/**
	 * A second alarm id kept as a plain String; this class does not check that it refers to
	 * another definition.
	 */
	private String targetAlarmId;
	
	/**
	 * The eventName, eventUser and eventComment fields are stored on the record itself, next to
	 * the definition data.
	 */
	private String eventName;
	
	private String eventUser;
	
	private String eventComment;
	
	/**
	 * The five action flags share their prefixes with the five action fields of
	 * AlarmActionHistory, but no code here connects them.
	 */
	private String lotActionFlag;
	
	private String machineActionFlag;

	private String emailActionFlag;

	private String messageActionFlag;
	
	private String userActionFlag;
	
	private String alarmStateType;

	@Override
	public AlarmDefinitionKey getKey() {
		return key;
	}

	@Override
	public void setKey(AlarmDefinitionKey key) {
		this.key = key;
	}

	public String getAlarmStateType() {
		return alarmStateType;
	}

	public void setAlarmStateType(String alarmStateType) {
		this.alarmStateType = alarmStateType;
	}

	public String getAlarmType() {
		return alarmType;
	}

	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
	}

	public String getTargetAlarmId() {
		return targetAlarmId;
	}

	public void setTargetAlarmId(String targetAlarmId) {
		this.targetAlarmId = targetAlarmId;
	}

	public String getAlarmLevel() {
		return alarmLevel;
	}

	public void setAlarmLevel(String alarmLevel) {
		this.alarmLevel = alarmLevel;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getEventUser() {
		return eventUser;
	}

	public void setEventUser(String eventUser) {
		this.eventUser = eventUser;
	}

	public String getEventComment() {
		return eventComment;
	}

	public void setEventComment(String eventComment) {
		this.eventComment = eventComment;
	}

	public String getLotActionFlag() {
		return lotActionFlag;
	}

	public void setLotActionFlag(String lotActionFlag) {
		this.lotActionFlag = lotActionFlag;
	}

	public String getMachineActionFlag() {
		return machineActionFlag;
	}

	public void setMachineActionFlag(String machineActionFlag) {
		this.machineActionFlag = machineActionFlag;
	}

	public String getEmailActionFlag() {
		return emailActionFlag;
	}

	public void setEmailActionFlag(String emailActionFlag) {
		this.emailActionFlag = emailActionFlag;
	}

	public String getMessageActionFlag() {
		return messageActionFlag;
	}

	public void setMessageActionFlag(String messageActionFlag) {
		this.messageActionFlag = messageActionFlag;
	}

	public String getUserActionFlag() {
		return userActionFlag;
	}

	public void setUserActionFlag(String userActionFlag) {
		this.userActionFlag = userActionFlag;
	}

}
