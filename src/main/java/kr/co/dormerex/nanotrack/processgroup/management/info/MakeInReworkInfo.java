/*
 * Carries the values for putting members into rework as a mutable bean: area, flow, operation,
 * node stack, the rework node id and two maps of extra values. It has the fields of
 * MakeNotInReworkInfo plus reworkNodeId, declared separately rather than shared. It does no
 * checking or defaulting.
 */
package kr.co.dormerex.nanotrack.processgroup.management.info;

import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * The area and rework flow position handed to every member of the group.
 */
public class MakeInReworkInfo extends UdfAccessor implements TransitionInfo {
	private String areaName;
	/**
	 * The four name and version fields and nodeStack each have their own setter, and nothing here
	 * checks that they describe one consistent position.
	 */
	private String processFlowName;
	private String processFlowVersion;
	private String processOperationName;
	private String processOperationVersion;
	private String nodeStack;
	/**
	 * A String id kept alongside nodeStack. This class has no rework flag, and nothing links this
	 * id to the node stack.
	 */
	private String reworkNodeId;
	/**
	 * Both maps are held by reference and are null until set.
	 */
	private Map<String, String> materialUdfs;
	private Map<String, String> subMaterialUdfs;
	
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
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
	public String getReworkNodeId() {
		return reworkNodeId;
	}
	public void setReworkNodeId(String reworkNodeId) {
		this.reworkNodeId = reworkNodeId;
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
