/*
 * Holds, as a mutable bean, the input of a make-in-production transition: the carrier, a due date,
 * a priority, an area, and a process flow and operation, each named with a version, plus a node
 * stack. Each setter stores its argument unchanged with no check, and each getter returns the
 * stored value or reference, so nothing is derived here. UDF handling comes from the UdfAccessor
 * superclass, and implementing TransitionInfo lets the object be passed wherever that interface is
 * expected.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Carries the carrier, due date, priority, area and first flow position for a make-in-production
 * transition.
 */
public class MakeInProductionInfo extends UdfAccessor implements TransitionInfo {
	private String areaName;
	private String carrierName;
	/**
	 * Null until set; the Timestamp reference passed in is kept as is, so later changes the caller
	 * makes to that object show through the getter.
	 */
	private Timestamp dueDate;
	/**
	 * A primitive long, so a priority that was never set reads as 0 rather than null.
	 */
	private long priority;
	private String processFlowName;
	private String processFlowVersion;
	private String processOperationName;
	private String processOperationVersion;
	private String nodeStack;
	
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getCarrierName() {
		return carrierName;
	}
	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}
	public Timestamp getDueDate() {
		return dueDate;
	}
	public void setDueDate(Timestamp dueDate) {
		this.dueDate = dueDate;
	}
	public long getPriority() {
		return priority;
	}
	public void setPriority(long priority) {
		this.priority = priority;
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
}
