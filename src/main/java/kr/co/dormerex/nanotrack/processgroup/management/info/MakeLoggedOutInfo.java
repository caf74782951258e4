/*
 * Carries log-out values as a mutable bean: flow position, rework flag and node, area, machine,
 * recipe, a completion flag and two maps of extra values. Its thirteen fields are the same as
 * MakeIdleInfo's, declared again here without a shared base, so a change to one class does not
 * carry over to the other. Setters store their arguments unchanged, and getters return them as
 * stored.
 */
package kr.co.dormerex.nanotrack.processgroup.management.info;

import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * The flow position, rework, machine and completion values handed to every lot or child group logged out.
 */
public class MakeLoggedOutInfo extends UdfAccessor implements TransitionInfo {
	/**
	 * The flow and operation names and versions and nodeStack are five separate fields with
	 * separate setters; nothing here checks that they agree.
	 */
	private String processFlowName;
	private String processFlowVersion;
	private String processOperationName;
	private String processOperationVersion;
	private String nodeStack;
	/**
	 * A String flag with no allowed values enforced. It can be set without reworkNodeId, and the
	 * other way round.
	 */
	private String reworkFlag;
	private String reworkNodeId;
	private String areaName;
	private String machineName;
	private String machineRecipeName;
	/**
	 * Also a String; an unset flag reads null, and nothing here replaces it with a default.
	 */
	private String completeFlag;
	/**
	 * The maps are kept by reference, so a caller that changes its map after calling the setter
	 * also changes what the getter returns.
	 */
	private Map<String, String> materialUdfs;
	private Map<String, String> subMaterialUdfs;
	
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
	public String getCompleteFlag() {
		return completeFlag;
	}
	public void setCompleteFlag(String completeFlag) {
		this.completeFlag = completeFlag;
	}
	public Map<String, String> getMaterialUdfs() {
		return materialUdfs;
	}
	public void setMaterialUdfs(Map<String, String> materialUdfs) {
		this.materialUdfs = materialUdfs;
	}
	public Map<String, String> getSubMaterialUdfs() {
		return subMaterialUdfs;
	}
	public void setSubMaterialUdfs(Map<String, String> subMaterialUdfs) {
		this.subMaterialUdfs = subMaterialUdfs;
	}
}
