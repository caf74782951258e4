/*
 * Extends CreateInfo, so every CreateInfo field is also set and read on this class. Each added
 * member is a bare getter or setter with no check. The product list starts as an empty ArrayList,
 * while assignCarrierUdfs and every added String and Timestamp start null.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;

/**
 * Carries what CreateInfo carries, and the lineage, carrier, area, login stamps, rework and machine of a
 * lot created released around existing products (none unless set); assignCarrierFlag "Y" puts the
 * carrier in use.
 */
public class CreateAndAssignAllProductsInfo extends CreateInfo {
	private String originalLotName;
	private String sourceLotName;
	private String carrierName;
	/**
	 * assignCarrierFlag is a plain String. Any text is stored as given, and nothing here reads it.
	 */
	private String assignCarrierFlag;
	private String areaName;
	/**
	 * The last-login and last-logout stamps are each a Timestamp and user pair, set independently
	 * of each other.
	 */
	private Timestamp lastLoggedInTime;
	private String lastLoggedInUser;
	private Timestamp lastLoggedOutTime;
	private String lastLoggedOutUser;
	/**
	 * reworkFlag is text, while reworkCount is a long that reads 0 until set.
	 */
	private String reworkFlag;
	private long reworkCount;
	private String reworkNodeId;
	private String machineName;
	private String machineRecipeName;
	/**
	 * Null until set, so a reader must check for null before reading entries.
	 */
	private Map<String, String> assignCarrierUdfs;
	/**
	 * Starts as an empty ArrayList, so getProductPSequence returns a list even if the setter is
	 * never called. It returns null only after setProductPSequence(null).
	 */
	private List<ProductP> productPSequence = new ArrayList<ProductP>();
	
	public String getOriginalLotName() {
		return originalLotName;
	}
	public void setOriginalLotName(String originalLotName) {
		this.originalLotName = originalLotName;
	}
	public String getSourceLotName() {
		return sourceLotName;
	}
	public void setSourceLotName(String sourceLotName) {
		this.sourceLotName = sourceLotName;
	}
	public String getCarrierName() {
		return carrierName;
	}
	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}
	public String getAssignCarrierFlag() {
		return assignCarrierFlag;
	}
	public void setAssignCarrierFlag(String assignCarrierFlag) {
		this.assignCarrierFlag = assignCarrierFlag;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public Timestamp getLastLoggedInTime() {
		return lastLoggedInTime;
	}
	public void setLastLoggedInTime(Timestamp lastLoggedInTime) {
		this.lastLoggedInTime = lastLoggedInTime;
	}
	public String getLastLoggedInUser() {
		return lastLoggedInUser;
	}
	public void setLastLoggedInUser(String lastLoggedInUser) {
		this.lastLoggedInUser = lastLoggedInUser;
	}
	public Timestamp getLastLoggedOutTime() {
		return lastLoggedOutTime;
	}
	public void setLastLoggedOutTime(Timestamp lastLoggedOutTime) {
		this.lastLoggedOutTime = lastLoggedOutTime;
	}
	public String getLastLoggedOutUser() {
		return lastLoggedOutUser;
	}
	public void setLastLoggedOutUser(String lastLoggedOutUser) {
		this.lastLoggedOutUser = lastLoggedOutUser;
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
	public void setReworkCount(long reworkCount) {
		this.reworkCount = reworkCount;
	}
	public String getReworkNodeId() {
		return reworkNodeId;
	}
	public void setReworkNodeId(String reworkNodeId) {
		this.reworkNodeId = reworkNodeId;
	}
	public String getMachineName() {
		return machineName;
	}
	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}
	public String getMachineRecipeName() {
		return machineRecipeName;
	}
	public void setMachineRecipeName(String machineRecipeName) {
		this.machineRecipeName = machineRecipeName;
	}
	public Map<String, String> getAssignCarrierUdfs() {
		return assignCarrierUdfs;
	}
	public void setAssignCarrierUdfs(Map<String, String> assignCarrierUdfs) {
		this.assignCarrierUdfs = assignCarrierUdfs;
	}
	/**
	 * Returns the live list. Products can be appended to it directly without calling the setter.
	 */
	public List<ProductP> getProductPSequence() {
		return productPSequence;
	}
	/**
	 * Replaces the list rather than copying into it. A reference taken from an earlier get still
	 * points to the old list.
	 */
	public void setProductPSequence(List<ProductP> productPSequence) {
		this.productPSequence = productPSequence;
	}
}
