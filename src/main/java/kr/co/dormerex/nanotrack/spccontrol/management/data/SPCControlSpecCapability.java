/*
 * Holds a creation cycle string and the time of the last creation for one spec and item pair,
 * given by SPCControlSpecCapabilityKey. Both fields are stored as given and are null until set.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlSpecCapability extends FieldAccessor implements DataInfo<SPCControlSpecCapabilityKey> {

	//===== FIELDS
	private SPCControlSpecCapabilityKey key;

	private String creationCycle;
	/**
	 * The getter returns the stored Timestamp object itself, not a copy.
	 */
	private Timestamp lastCreatedTime;
	
	//===== PROPERTY
	@Override
	public SPCControlSpecCapabilityKey getKey() {
		return this.key;
	}
	@Override
	public void setKey(SPCControlSpecCapabilityKey _key) {
		this.key = _key;
	}
	
	public String getCreationCycle() {
		return creationCycle;
	}
	public void setCreationCycle(String creationCycle) {
		this.creationCycle = creationCycle;
	}
	public Timestamp getLastCreatedTime() {
		return lastCreatedTime;
	}
	public void setLastCreatedTime(Timestamp lastCreatedTime) {
		this.lastCreatedTime = lastCreatedTime;
	}

}
