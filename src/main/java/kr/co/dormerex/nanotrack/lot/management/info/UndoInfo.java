/*
 * Holds the event an undo records, with its key, name, time and user, plus lastEventTimeKey. Every
 * field is stored and returned as given, with no checks.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Carries the undo event; lastEventTimeKey, when given, must be the lot's last event.
 */
public class UndoInfo extends UdfAccessor implements TransitionInfo {
	private String eventTimeKey;
	private String eventName;
	/**
	 * Timestamp is mutable and kept by reference, not copied.
	 */
	private Timestamp eventTime;
	private String eventUser;
	/**
	 * Null when not given; this class never compares it with eventTimeKey.
	 */
	private String lastEventTimeKey;
	
	public String getEventTimeKey() {
		return eventTimeKey;
	}
	public void setEventTimeKey(String eventTimeKey) {
		this.eventTimeKey = eventTimeKey;
	}
	public String getEventName() {
		return eventName;
	}
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
	public Timestamp getEventTime() {
		return eventTime;
	}
	public void setEventTime(Timestamp eventTime) {
		this.eventTime = eventTime;
	}
	public String getEventUser() {
		return eventUser;
	}
	public void setEventUser(String eventUser) {
		this.eventUser = eventUser;
	}
	public String getLastEventTimeKey() {
		return lastEventTimeKey;
	}
	public void setLastEventTimeKey(String lastEventTimeKey) {
		this.lastEventTimeKey = lastEventTimeKey;
	}
}
