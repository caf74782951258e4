/*
 * Holds the result for one chart: its name, the reference PO, version, machine and recipe, and a
 * list of SPCControlRuleResult entries; ItemResult collects these objects in its crs list.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.info.ext;

import java.util.ArrayList;
import java.util.List;

public class ChartResult {

	private String chartName;

	private String referencePOName;
	
	private String referencePOVersion;
	
	private String referenceMachineName;
	
	private String referenceMachineRecipeName;
	
	/**
	 * Starts as an empty list, so callers can add rule results through getCrrs without a null
	 * check; setCrrs swaps in the caller's own list, and passing null makes that check necessary
	 * again.
	 */
	private List<SPCControlRuleResult> crrs = new ArrayList<SPCControlRuleResult>();

	public String getChartName() {
		return chartName;
	}

	public void setChartName(String chartName) {
		this.chartName = chartName;
	}

	public String getReferencePOName() {
		return referencePOName;
	}

	public void setReferencePOName(String referencePOName) {
		this.referencePOName = referencePOName;
	}

	public String getReferencePOVersion() {
		return referencePOVersion;
	}

	public void setReferencePOVersion(String referencePOVersion) {
		this.referencePOVersion = referencePOVersion;
	}

	public String getReferenceMachineName() {
		return referenceMachineName;
	}

	public void setReferenceMachineName(String referenceMachineName) {
		this.referenceMachineName = referenceMachineName;
	}

	public String getReferenceMachineRecipeName() {
		return referenceMachineRecipeName;
	}

	public void setReferenceMachineRecipeName(String referenceMachineRecipeName) {
		this.referenceMachineRecipeName = referenceMachineRecipeName;
	}

	public List<SPCControlRuleResult> getCrrs() {
		return crrs;
	}

	public void setCrrs(List<SPCControlRuleResult> crrs) {
		this.crrs = crrs;
	}
	
}
