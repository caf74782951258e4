/*
 * Holds the outcome of a collection as a spec name, a DC data id and a list of ItemResult, where
 * each ItemResult nests ChartResult entries and each of those nests SPCControlRuleResult entries.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.info;

import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ext.ItemResult;

public class CollectDataResult extends FieldAccessor implements TransitionInfo {
	
	private String SPCControlSpecName;
	
	private long DCDataId;
	
	/**
	 * Starts empty, like the lists in ItemResult and ChartResult; the collect methods add to it.
	 */
	private List<ItemResult> irs = new ArrayList<ItemResult>();

	public String getSPCControlSpecName() {
		return SPCControlSpecName;
	}

	public void setSPCControlSpecName(String controlSpecName) {
		this.SPCControlSpecName = controlSpecName;
	}

	/**
	 * Returns the stored list itself, so adding through it changes this result; setIrs replaces
	 * the list outright and can leave it null.
	 */
	public List<ItemResult> getIrs() {
		return irs;
	}

	public void setIrs(List<ItemResult> irs) {
		this.irs = irs;
	}

	public long getDCDataId() {
		return DCDataId;
	}

	public void setDCDataId(long dataId) {
		this.DCDataId = dataId;
	}
	
}
