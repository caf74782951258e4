/*
 * Holds one capability row as a mutable bean that extends FieldAccessor, with its identity in a
 * SPCControlDataCapabilityKey reached through getKey and setKey. The five index fields and the
 * sample count are stored as given, and no method computes or relates them to one another.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * Capability indices of a spec item over one period, written by the long-term capability job;
 * sampleCount is the number of values they are computed from.
 */
public class SPCControlDataCapability extends FieldAccessor implements DataInfo<SPCControlDataCapabilityKey> {

	//===== FIELDS
	private SPCControlDataCapabilityKey key;

	private Timestamp createTime;
	/**
	 * Primitive long defaulting to 0, so a row with no count set reads as having zero samples.
	 */
	private long sampleCount;
	/**
	 * All five indices are doubles that default to 0.0, so an index that was never set cannot be
	 * told apart from a computed zero.
	 */
	private double cp;
	private double cpk;
	private double cpm;
	private double pp;
	private double ppk;

	//===== PROPERTY
	@Override
	public SPCControlDataCapabilityKey getKey() {
		return this.key;
	}
	@Override
	public void setKey(SPCControlDataCapabilityKey _key) {
		// Stores the given key reference, and null is accepted.
		this.key = _key;
	}

	public Timestamp getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}
	public long getSampleCount() {
		return sampleCount;
	}
	public void setSampleCount(long sampleCount) {
		this.sampleCount = sampleCount;
	}
	public double getCp() {
		return cp;
	}
	public void setCp(double cp) {
		this.cp = cp;
	}
	public double getCpk() {
		return cpk;
	}
	public void setCpk(double cpk) {
		this.cpk = cpk;
	}
	public double getCpm() {
		return cpm;
	}
	public void setCpm(double cpm) {
		this.cpm = cpm;
	}
	public double getPp() {
		return pp;
	}
	public void setPp(double pp) {
		this.pp = pp;
	}
	public double getPpk() {
		return ppk;
	}
	public void setPpk(double ppk) {
		this.ppk = ppk;
	}
}
