package kr.co.dormerex.nanotrack.port.management.info;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * The undo of a port's last event. A lastEventTimeKey, when given, must be the port's; the time
 * key and time of the undo event are filled in when empty, and an empty event name becomes the
 * cancelled event's name with "_Undo".
 */
public class UndoInfo extends UdfAccessor implements TransitionInfo {
	private String lastEventTimeKey;
	private String eventTimeKey;
	private Timestamp eventTime;
	private String eventName;
	private String eventUser;

	public String getLastEventTimeKey() {
		return lastEventTimeKey;
	}

	public void setLastEventTimeKey(String lastEventTimeKey) {
		this.lastEventTimeKey = lastEventTimeKey;
	}

	public String getEventTimeKey() {
		return eventTimeKey;
	}

	public void setEventTimeKey(String eventTimeKey) {
		this.eventTimeKey = eventTimeKey;
	}

	public Timestamp getEventTime() {
		return eventTime;
	}

	public void setEventTime(Timestamp eventTime) {
		this.eventTime = eventTime;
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
}
