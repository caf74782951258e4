/*
 * Describes a branch and where a product returns after it, in three groups: a start point (flow,
 * operation, node), an end point (operation, node) and a rejoin point (flow, operation, node),
 * plus an area name. Unlike the other two groups, the end point has no flow name or version. Every
 * field is a String left null by the sole no-argument constructor, so a caller fills each one
 * through its setter before passing the object on.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class MakeBranchRecoveryInfo extends UdfAccessor implements TransitionInfo {
	/** Target Area **/
	private String areaName;
	
	/** Where Branch Started */
	private String startProcessFlowName;
	/**
	 * A flow or an operation is given as a name and version pair, so each name field here belongs
	 * with the version field that follows it, and the node id completes the start point.
	 */
	private String startProcessFlowVersion;
	private String startProcessOperationName;
	private String startProcessOperationVersion;
	private String startNodeId;
	
	/** Where Branch Ended */
	private String endProcessOperationName;
	/**
	 * The end point records only operation and node; no flow fields exist for it in this class.
	 */
	private String endProcessOperationVersion;
	private String endNodeId;
	
	/** Return Location */
	
	private String rejoinProcessFlowName;
	/**
	 * The rejoin point has its own flow name and version, held apart from the start flow fields,
	 * so the two are free to differ.
	 */
	private String rejoinProcessFlowVersion;
	private String rejoinProcessOperationName;
	private String rejoinProcessOperationVersion;
	private String rejoinNodeId;
	
	/**
	 * Only constructor: every field starts null, and nothing here checks that a start, end or
	 * rejoin group is filled in completely or consistently.
	 */
	public MakeBranchRecoveryInfo()
	{
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getStartProcessFlowName() {
		return startProcessFlowName;
	}
	public void setStartProcessFlowName(String startProcessFlowName) {
		this.startProcessFlowName = startProcessFlowName;
	}
	public String getStartProcessFlowVersion() {
		return startProcessFlowVersion;
	}
	public void setStartProcessFlowVersion(String startProcessFlowVersion) {
		this.startProcessFlowVersion = startProcessFlowVersion;
	}
	public String getStartProcessOperationName() {
		return startProcessOperationName;
	}
	public void setStartProcessOperationName(String startProcessOperationName) {
		this.startProcessOperationName = startProcessOperationName;
	}
	public String getStartProcessOperationVersion() {
		return startProcessOperationVersion;
	}
	public void setStartProcessOperationVersion(String startProcessOperationVersion) {
		this.startProcessOperationVersion = startProcessOperationVersion;
	}
	public String getStartNodeId() {
		return startNodeId;
	}
	public void setStartNodeId(String startNodeId) {
		this.startNodeId = startNodeId;
	}
	public String getEndProcessOperationName() {
		return endProcessOperationName;
	}
	public void setEndProcessOperationName(String endProcessOperationName) {
		this.endProcessOperationName = endProcessOperationName;
	}
	public String getEndProcessOperationVersion() {
		return endProcessOperationVersion;
	}
	public void setEndProcessOperationVersion(String endProcessOperationVersion) {
		this.endProcessOperationVersion = endProcessOperationVersion;
	}
	public String getEndNodeId() {
		return endNodeId;
	}
	public void setEndNodeId(String endNodeId) {
		this.endNodeId = endNodeId;
	}
	public String getRejoinProcessFlowName() {
		return rejoinProcessFlowName;
	}
	public void setRejoinProcessFlowName(String rejoinProcessFlowName) {
		this.rejoinProcessFlowName = rejoinProcessFlowName;
	}
	public String getRejoinProcessFlowVersion() {
		return rejoinProcessFlowVersion;
	}
	public void setRejoinProcessFlowVersion(String rejoinProcessFlowVersion) {
		this.rejoinProcessFlowVersion = rejoinProcessFlowVersion;
	}
	public String getRejoinProcessOperationName() {
		return rejoinProcessOperationName;
	}
	public void setRejoinProcessOperationName(String rejoinProcessOperationName) {
		this.rejoinProcessOperationName = rejoinProcessOperationName;
	}
	public String getRejoinProcessOperationVersion() {
		return rejoinProcessOperationVersion;
	}
	/**
	 * Like the other setters, stores the value unchanged, null or empty included.
	 */
	public void setRejoinProcessOperationVersion(
			String rejoinProcessOperationVersion) {
		this.rejoinProcessOperationVersion = rejoinProcessOperationVersion;
	}
	public String getRejoinNodeId() {
		return rejoinNodeId;
	}
	public void setRejoinNodeId(String rejoinNodeId) {
		this.rejoinNodeId = rejoinNodeId;
	}
	
	
}
