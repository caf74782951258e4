/*
 * Adds to CreateInfo the values of a product created straight into a lot: area, lot, carrier and
 * position, sub-product type, three states, the last processing and idle time and user, and rework
 * flag, count and node id. It inherits every CreateInfo accessor, and CreateRawInfo extends it
 * again with machine values.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import java.sql.Timestamp;

/**
 * Carries what CreateInfo carries, and the lot, carrier, position, states, last processing and idle
 * times and rework place of a product created in a lot.
 */
public class CreateWithLotInfo extends CreateInfo {
	/**
	 * Area lives here, not in CreateInfo, so only lot-based creation carries it.
	 */
	private String areaName;
	private String lotName;
	/**
	 * Lot and carrier names are held as given, with no check that the carrier belongs to the lot.
	 */
	private String carrierName;
	/**
	 * Position and rework count are longs that read 0 until set.
	 */
	private long position;
	private String subProductType;
	/**
	 * The three states are free Strings; unset ones are null.
	 */
	private String productState;
	private String productProcessState;
	private String productHoldState;
	/**
	 * Each Timestamp is stored by reference, so the setters share the caller's mutable object.
	 */
	private Timestamp lastProcessingTime;
	private String lastProcessingUser;
	private Timestamp lastIdleTime;
	private String lastIdleUser;
	/**
	 * The rework flag, count and node id are set independently; nothing here keeps them consistent
	 * with each other.
	 */
	private String reworkFlag;
	private long reworkCount;
	private String reworkNodeId;
	
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getLotName() {
		return lotName;
	}
	public void setLotName(String lotName) {
		this.lotName = lotName;
	}
	public String getCarrierName() {
		return carrierName;
	}
	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}
	public long getPosition() {
		return position;
	}
	public void setPosition(long position) {
		this.position = position;
	}
	public String getSubProductType() {
		return subProductType;
	}
	public void setSubProductType(String subProductType) {
		this.subProductType = subProductType;
	}
	public String getProductState() {
		return productState;
	}
	public void setProductState(String productState) {
		this.productState = productState;
	}
	public String getProductProcessState() {
		return productProcessState;
	}
	public void setProductProcessState(String productProcessState) {
		this.productProcessState = productProcessState;
	}
	public String getProductHoldState() {
		return productHoldState;
	}
	public void setProductHoldState(String productHoldState) {
		this.productHoldState = productHoldState;
	}
	public Timestamp getLastProcessingTime() {
		return lastProcessingTime;
	}
	public void setLastProcessingTime(Timestamp lastProcessingTime) {
		this.lastProcessingTime = lastProcessingTime;
	}
	public String getLastProcessingUser() {
		return lastProcessingUser;
	}
	public void setLastProcessingUser(String lastProcessingUser) {
		this.lastProcessingUser = lastProcessingUser;
	}
	public Timestamp getLastIdleTime() {
		return lastIdleTime;
	}
	public void setLastIdleTime(Timestamp lastIdleTime) {
		this.lastIdleTime = lastIdleTime;
	}
	public String getLastIdleUser() {
		return lastIdleUser;
	}
	public void setLastIdleUser(String lastIdleUser) {
		this.lastIdleUser = lastIdleUser;
	}
	public String getReworkFlag() {
		return reworkFlag;
	}
	public void setReworkFlag(String reworkFlag) {
		this.reworkFlag = reworkFlag;
	}
	public long getReworkCount() {
		return reworkCount;
	}
	/**
	 * setReworkCount takes any long, negative included.
	 */
	public void setReworkCount(long reworkCount) {
		this.reworkCount = reworkCount;
	}
	public String getReworkNodeId() {
		return reworkNodeId;
	}
	public void setReworkNodeId(String reworkNodeId) {
		this.reworkNodeId = reworkNodeId;
	}
}
