/*
 * Mutable record of one change to a process-flow attribute: the event name, the event time, and
 * the attribute value after and before the change. The key is held apart from the value fields and
 * is what getKey returns for the DataInfo contract.
 */
package kr.co.dormerex.nanotrack.processflow.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class ProcessFlowAttributeHistory extends UdfAccessor implements DataInfo<ProcessFlowAttributeHistoryKey> {
    
	/**
	 * Stays null unless setKey is called; neither constructor sets it.
	 */
	private ProcessFlowAttributeHistoryKey key;
    private String eventName;
    private Timestamp eventTime;
    private String attributeValue;
    /**
     * Holds the value replaced by the change, while attributeValue holds the new one.
     */
    private String oldAttributeValue;
    
	public ProcessFlowAttributeHistory() { }

    /**
     * Fills the event and value fields but leaves the key null. The no-argument constructor leaves
     * every field null.
     */
    public ProcessFlowAttributeHistory(String eventName, Timestamp eventTime, String attributeValue, String oldAttributeValue) {

    	this.eventName = eventName;
        this.eventTime = eventTime;
        this.attributeValue = attributeValue;
        this.oldAttributeValue = oldAttributeValue;
    }
    
    @Override
	public ProcessFlowAttributeHistoryKey getKey() {
		return key;
	}

	public void setKey(ProcessFlowAttributeHistoryKey key) {
		this.key = key;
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

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getOldAttributeValue() {
        return oldAttributeValue;
    }

    public void setOldAttributeValue(String oldAttributeValue) {
        this.oldAttributeValue = oldAttributeValue;
    }
}
