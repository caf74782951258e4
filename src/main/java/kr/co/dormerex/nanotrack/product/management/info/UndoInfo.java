/*
 * Holds, as a mutable bean, what an undo transition names: the event to undo, by time key, name,
 * time and user, the last event time key, and two flag strings. Every field is a reference that
 * starts null and is stored unchecked.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Carries the undo event and the undo flags: carrierUndoFlag "Y" undoes the carrier too; undoFlag "E"
 * undoes this product alone, without its linked source or destination product.
 */
public class UndoInfo extends UdfAccessor implements TransitionInfo {
	/**
	 * eventTimeKey and lastEventTimeKey are separate strings; this class does not compare or order
	 * them.
	 */
	private String eventTimeKey;
	private String eventName;
	private Timestamp eventTime;
	private String eventUser;
	private String lastEventTimeKey;
	/**
	 * Neither flag is checked here, and this class gives no meaning to values other than those the
	 * class comment names.
	 */
	private String carrierUndoFlag;
	private String undoFlag;
	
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
	public String getCarrierUndoFlag() {
		return carrierUndoFlag;
	}
	public void setCarrierUndoFlag(String carrierUndoFlag) {
		this.carrierUndoFlag = carrierUndoFlag;
	}
	public String getUndoFlag() {
		return undoFlag;
	}
	public void setUndoFlag(String undoFlag) {
		this.undoFlag = undoFlag;
	}
}
