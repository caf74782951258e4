package kr.co.dormerex.nanotrack.spccontrol.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * Records that a rule group was added to or removed from a chart; only the key, the time and the
 * event are kept.
 */
public class SPCControlSpecRuleGroupHistory extends FieldAccessor implements DataInfo<SPCControlSpecRuleGroupHistoryKey> {

	//===== FIELDS
	private SPCControlSpecRuleGroupHistoryKey key;

	private Timestamp eventTime;
	private String eventName;

	//===== PROPERTY
	@Override
	public SPCControlSpecRuleGroupHistoryKey getKey() {
		return this.key;
	}
	@Override
	public void setKey(SPCControlSpecRuleGroupHistoryKey _key) {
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
