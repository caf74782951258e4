/*
 * Collects all the inputs of a logged-out transition in one TransitionInfo: process flow and
 * operation with their versions, node stack and rework data, carrier, area, machine, recipe, lot
 * grade, a ProductPGSRC list, a consumed-material list, a complete flag and two string maps for
 * carrier assign and deassign. It does no work on these values. The seventeen-argument constructor
 * or the setters fill them, and the getters hand them back unchanged. The no-arg constructor
 * leaves every field null.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.management.info.ext.ConsumedMaterial;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGSRC;

public class MakeLoggedOutInfo extends UdfAccessor implements TransitionInfo{
	/**
	 * Flow and operation each travel as a name plus a separate version string. The fields are
	 * independent, and nothing here keeps a name and its version consistent.
	 */
	private String processFlowName;
	private String processFlowVersion;
	private String processOperationName;
	private String processOperationVersion;
	private String nodeStack;
	/**
	 * Like completeFlag, this is held as a String rather than a boolean, so the values it may take
	 * are defined by the code that reads it.
	 */
	private String reworkFlag;
	private String reworkNodeId;
	private String carrierName;
	private String areaName;
	private String machineName;
	private String machineRecipeName;
	private String lotGrade;
	private List<ProductPGSRC> productPGSRCSequence;
	/**
	 * Consumed materials are kept under the name cms, with getCms and setCms, unlike the
	 * sequence-style name used for the ProductPGSRC list.
	 */
	private List<ConsumedMaterial> cms;
	private String completeFlag;
	/**
	 * The assign and deassign maps share the type Map<String, String>, so swapping them in a
	 * constructor call still compiles; keep them in the declared order.
	 */
	private Map<String, String> assignCarrierUdfs;
	private Map<String, String> deassignCarrierUdfs;
	public MakeLoggedOutInfo() {
		
	}
	/**
	 * Arguments are positional: twelve String parameters come before the lists, followed by
	 * another String and two maps, so a transposed pair of names still compiles. Every reference
	 * is stored as given, with no copy or null check.
	 */
	public MakeLoggedOutInfo(String processFlowName, String processFlowVersion, String processOperationName,
			String processOperationVersion, String nodeStack, String reworkFlag, String reworkNodeId, String carrierName,
			String areaName, String machineName, String machineRecipeName, String lotGrade,
			List<ProductPGSRC> productPGSRCSequence, List<ConsumedMaterial> cms, String completeFlag,
			Map<String, String> assignCarrierUdfs, Map<String, String> deassignCarrierUdfs) {
		// Runs UdfAccessor's no-arg constructor before any field is assigned, which Java would
		// also do implicitly.
		super();
		this.processFlowName = processFlowName;
		this.processFlowVersion = processFlowVersion;
		this.processOperationName = processOperationName;
		this.processOperationVersion = processOperationVersion;
		this.nodeStack = nodeStack;
		this.reworkFlag = reworkFlag;
		this.reworkNodeId = reworkNodeId;
		this.carrierName = carrierName;
		this.areaName = areaName;
		this.machineName = machineName;
		this.machineRecipeName = machineRecipeName;
		this.lotGrade = lotGrade;
		this.productPGSRCSequence = productPGSRCSequence;
		this.cms = cms;
		this.completeFlag = completeFlag;
		this.assignCarrierUdfs = assignCarrierUdfs;
		this.deassignCarrierUdfs = deassignCarrierUdfs;
	}
	public String getProcessFlowName() {
		return processFlowName;
	}
	public void setProcessFlowName(String processFlowName) {
		this.processFlowName = processFlowName;
	}
	public String getProcessFlowVersion() {
		return processFlowVersion;
	}
	public void setProcessFlowVersion(String processFlowVersion) {
		this.processFlowVersion = processFlowVersion;
	}
	public String getProcessOperationName() {
		return processOperationName;
	}
	public void setProcessOperationName(String processOperationName) {
		this.processOperationName = processOperationName;
	}
	public String getProcessOperationVersion() {
		return processOperationVersion;
	}
	public void setProcessOperationVersion(String processOperationVersion) {
		this.processOperationVersion = processOperationVersion;
	}
	public String getNodeStack() {
		return nodeStack;
	}
	public void setNodeStack(String nodeStack) {
		this.nodeStack = nodeStack;
	}
	public String getReworkFlag() {
		return reworkFlag;
	}
	public void setReworkFlag(String reworkFlag) {
		this.reworkFlag = reworkFlag;
	}
	public String getReworkNodeId() {
		return reworkNodeId;
	}
	public void setReworkNodeId(String reworkNodeId) {
		this.reworkNodeId = reworkNodeId;
	}
	public String getCarrierName() {
		return carrierName;
	}
	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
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
	public String getLotGrade() {
		return lotGrade;
	}
	public void setLotGrade(String lotGrade) {
		this.lotGrade = lotGrade;
	}
	/**
	 * Returns the stored list itself, so any change a caller makes to it alters this object's
	 * contents.
	 */
	public List<ProductPGSRC> getProductPGSRCSequence() {
		return productPGSRCSequence;
	}
	public void setProductPGSRCSequence(List<ProductPGSRC> productPGSRCSequence) {
		this.productPGSRCSequence = productPGSRCSequence;
	}
	public List<ConsumedMaterial> getCms() {
		return cms;
	}
	public void setCms(List<ConsumedMaterial> cms) {
		this.cms = cms;
	}
	public String getCompleteFlag() {
		return completeFlag;
	}
	public void setCompleteFlag(String completeFlag) {
		this.completeFlag = completeFlag;
	}
	public Map<String, String> getAssignCarrierUdfs() {
		return assignCarrierUdfs;
	}
	public void setAssignCarrierUdfs(Map<String, String> assignCarrierUdfs) {
		this.assignCarrierUdfs = assignCarrierUdfs;
	}
	public Map<String, String> getDeassignCarrierUdfs() {
		return deassignCarrierUdfs;
	}
	public void setDeassignCarrierUdfs(Map<String, String> deassignCarrierUdfs) {
		this.deassignCarrierUdfs = deassignCarrierUdfs;
	}
	
}
