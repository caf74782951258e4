/*
 * Holds a description and a process flow type, plus a map of user-defined fields stored by the
 * UdfAccessor base. It is typed as TransitionInfo, so it can be passed wherever that interface is
 * expected.
 */
package kr.co.dormerex.nanotrack.processflow.management.info;

import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class ChangeSpecInfo extends UdfAccessor implements TransitionInfo {
	private String description;
	private String processFlowType;

	/**
	 * constructor
	 */
	public ChangeSpecInfo() {
	}

	/**
	 * constructor
	 */
	public ChangeSpecInfo(String description, String processFlowType, Map<String, String> udfs) {
		this.description = description;
		this.processFlowType = processFlowType;
		// The udfs map is stored through the inherited setter, not in a field of this class.
		this.setUdfs(udfs);
	}

	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public String getProcessFlowType() {
		return processFlowType;
	}

	public void setProcessFlowType(String processFlowType) {
		this.processFlowType = processFlowType;
	}
}
