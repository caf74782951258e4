/*
 * Holds one computed control limit row as a mutable bean that extends FieldAccessor, with its
 * identity in a SPCControlDataControlLimitKey. It stores two parallel sets of center line and
 * limits, told apart by the 2 suffix, plus creation and update stamps. Every accessor touches only
 * its own field, so keeping the two sets consistent is up to the caller.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * Control limits computed for a spec item by the automatic limit job: set 1 for the location
 * chart, set 2 for the dispersion chart. updateUser and updateTime tell when they were applied to
 * the charts.
 */
public class SPCControlDataControlLimit extends FieldAccessor implements DataInfo<SPCControlDataControlLimitKey> {

	//===== FIELDS
	private SPCControlDataControlLimitKey key;

	/**
	 * Both times start as null and are set independently; nothing here orders updateTime after
	 * createTime.
	 */
	private Timestamp createTime;
	private Timestamp updateTime;
	/**
	 * Starts as null and is set apart from updateTime.
	 */
	private String updateUser;
	/**
	 * The first set of three doubles defaults to 0.0, and nothing keeps lower at or below center
	 * at or below upper.
	 */
	private double centerLine;
	private double upperControlLimit;
	private double lowerControlLimit;
	/**
	 * The second set mirrors the first field for field, and has the same 0.0 defaults and no
	 * ordering check.
	 */
	private double centerLine2;
	private double upperControlLimit2;
	private double lowerControlLimit2;

	//===== PROPERTY
	@Override
	public SPCControlDataControlLimitKey getKey() {
		return this.key;
	}
	@Override
	public void setKey(SPCControlDataControlLimitKey _key) {
		this.key = _key;
	}

	public Timestamp getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}
	public Timestamp getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(Timestamp updateTime) {
		this.updateTime = updateTime;
	}
	public String getUpdateUser() {
		return updateUser;
	}
	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
	public double getCenterLine() {
		return centerLine;
	}
	public void setCenterLine(double centerLine) {
		this.centerLine = centerLine;
	}
	public double getUpperControlLimit() {
		return upperControlLimit;
	}
	public void setUpperControlLimit(double upperControlLimit) {
		this.upperControlLimit = upperControlLimit;
	}
	public double getLowerControlLimit() {
		return lowerControlLimit;
	}
	public void setLowerControlLimit(double lowerControlLimit) {
		this.lowerControlLimit = lowerControlLimit;
	}
	public double getCenterLine2() {
		return centerLine2;
	}
	public void setCenterLine2(double centerLine2) {
		this.centerLine2 = centerLine2;
	}
	public double getUpperControlLimit2() {
		return upperControlLimit2;
	}
	public void setUpperControlLimit2(double upperControlLimit2) {
		this.upperControlLimit2 = upperControlLimit2;
	}
	public double getLowerControlLimit2() {
		return lowerControlLimit2;
	}
	public void setLowerControlLimit2(double lowerControlLimit2) {
		this.lowerControlLimit2 = lowerControlLimit2;
	}
}
