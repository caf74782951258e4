/*
 * Holds one alarm action history row: an AlarmActionHistoryKey that identifies it, plus five
 * String action values for lot, machine, email, message and user. The DataInfo type parameter ties
 * the record to its key class, and the getKey/setKey overrides pass that key in and out. Every
 * setter stores its argument unchanged, with no checks, so null and empty strings pass straight
 * through.
 */
package kr.co.dormerex.nanotrack.alarm.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class AlarmActionHistory extends UdfAccessor implements DataInfo<AlarmActionHistoryKey>
{
	/**
	 * Null until setKey is called; getKey returns whatever was set last.
	 */
	private AlarmActionHistoryKey key;
	private String lotAction;
	private String machineAction;
	private String emailAction;
	private String messageAction;
	private String userAction;
	
	@Override
	public AlarmActionHistoryKey getKey() {
		return key;
	}

	@Override
	public void setKey(AlarmActionHistoryKey key) {
		this.key = key;
	}

	public String getLotAction() {
		return lotAction;
	}

	public void setLotAction(String lotAction) {
		this.lotAction = lotAction;
	}

	public String getMachineAction() {
		return machineAction;
	}

	public void setMachineAction(String machineAction) {
		this.machineAction = machineAction;
	}

	public String getEmailAction() {
		return emailAction;
	}

	public void setEmailAction(String emailAction) {
		this.emailAction = emailAction;
	}

	public String getMessageAction() {
		return messageAction;
	}

	public void setMessageAction(String messageAction) {
		this.messageAction = messageAction;
	}

	public String getUserAction() {
		return userAction;
	}

	public void setUserAction(String userAction) {
		this.userAction = userAction;
	}
	
}
