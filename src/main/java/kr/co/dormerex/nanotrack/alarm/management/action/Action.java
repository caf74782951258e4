/*
 * Plain holder that prepareAction fills and run reads: the target key, the event and transition
 * info, and a second transition info that carries the outcome record.
 */
package kr.co.dormerex.nanotrack.alarm.management.action;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class Action {

	/**
	 * run casts this to LotKey or MachineKey according to the transition info type, so the two
	 * must match.
	 */
	private KeyInfo keyInfo;
	
	private EventInfo eventInfo;
	
	private TransitionInfo transitionInfo;
	
	/**
	 * run reads the alarmActionHistory field of this object by reflection and writes success or
	 * failure flags into it.
	 */
	private TransitionInfo alarmTransitionInfo;
	
	public KeyInfo getKeyInfo() {
		return keyInfo;
	}

	public void setKeyInfo(KeyInfo keyInfo) {
		this.keyInfo = keyInfo;
	}

	public EventInfo getEventInfo() {
		return eventInfo;
	}

	public void setEventInfo(EventInfo eventInfo) {
		this.eventInfo = eventInfo;
	}

	public TransitionInfo getTransitionInfo() {
		return transitionInfo;
	}

	public void setTransitionInfo(TransitionInfo transitionInfo) {
		this.transitionInfo = transitionInfo;
	}
	
	public TransitionInfo getAlarmTransitionInfo() {
		return alarmTransitionInfo;
	}

	public void setAlarmTransitionInfo(TransitionInfo alarmTransitionInfo) {
		this.alarmTransitionInfo = alarmTransitionInfo;
	}
}
