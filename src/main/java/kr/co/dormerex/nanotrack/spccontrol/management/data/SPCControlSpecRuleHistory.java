package kr.co.dormerex.nanotrack.spccontrol.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * Records that a rule was added to or removed from a chart; only the key, the time and the event
 * are kept.
 */
public class SPCControlSpecRuleHistory extends FieldAccessor implements DataInfo<SPCControlSpecRuleHistoryKey> {

	//===== FIELDS
	private SPCControlSpecRuleHistoryKey key;

	private Timestamp eventTime;
	private String eventName;

	//===== PROPERTY
	@Override
	public SPCControlSpecRuleHistoryKey getKey() {
		return this.key;
	}
	@Override
	public void setKey(SPCControlSpecRuleHistoryKey _key) {
		this.key = _key;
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
}
