/*
 * Extends the common keyed operations for spec items with clone, a forced update, a named
 * collection of spec charts under each item, and one capability entry per item. Chart calls take
 * the item key plus a chart name. Capability calls take the item key alone, so an item is
 * addressed as having a single capability. Both children come with separate add and set calls, and
 * only add declares DuplicateNameSignal.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecCapability;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChart;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItem;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItemKey;

public interface SPCControlSpecItemService extends CommonService<SPCControlSpecItemKey, SPCControlSpecItem> {
	/**
	 * Takes only a new control item name with the source key. Unlike the chart clone, there is no
	 * description argument.
	 */
	public void clone(SPCControlSpecItemKey key, String newControlItemName) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal; 
	/**
	 * Same shape as the chart service update: an isForce flag, an int result, and no
	 * NotFoundSignal declared.
	 */
	public int update(SPCControlSpecItem data, boolean isForce) throws DuplicateNameSignal, FrameworkErrorSignal;
	
	//SPCControlSpecChart
	public SPCControlSpecChart findSPCControlSpecChart(SPCControlSpecItemKey spcControlSpecItemKey, String chartName) throws NotFoundSignal, FrameworkErrorSignal;
	
	public List<SPCControlSpecChart> allSPCControlSpecCharts(SPCControlSpecItemKey spcControlSpecItemKey) throws NotFoundSignal, FrameworkErrorSignal;

	public void addSPCControlSpecChart(SPCControlSpecItemKey spcControlSpecItemKey, String chartName, SPCControlSpecChart data)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	public void removeSPCControlSpecChart(SPCControlSpecItemKey spcControlSpecItemKey, String chartName) throws NotFoundSignal, FrameworkErrorSignal;

	public void removeAllSPCControlSpecCharts(SPCControlSpecItemKey spcControlSpecItemKey) throws NotFoundSignal, FrameworkErrorSignal;
	
	/**
	 * Takes the same arguments as addSPCControlSpecChart but declares NotFoundSignal and
	 * FrameworkErrorSignal only, with no DuplicateNameSignal.
	 */
	public void setSPCControlSpecChart(SPCControlSpecItemKey spcControlSpecItemKey, String chartName, SPCControlSpecChart data) 
			throws NotFoundSignal, FrameworkErrorSignal;
	
	/**
	 * No name parameter: the item key alone selects the capability, unlike the chart calls, which
	 * need a chart name.
	 */
	public SPCControlSpecCapability findSPCControlSpecCapability(SPCControlSpecItemKey spcControlSpecItemKey) throws NotFoundSignal, FrameworkErrorSignal;
	
	/**
	 * Declares DuplicateNameSignal even though no name is passed. setSPCControlSpecCapability,
	 * with the same arguments, does not declare it.
	 */
	public void addSPCControlSpecCapability(SPCControlSpecItemKey spcControlSpecItemKey, SPCControlSpecCapability data) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
	
	public void removeSPCControlSpecCapability(SPCControlSpecItemKey spcControlSpecItemKey) throws NotFoundSignal, FrameworkErrorSignal;
	
	public void setSPCControlSpecCapability(SPCControlSpecItemKey spcControlSpecItemKey, SPCControlSpecCapability data) throws NotFoundSignal, FrameworkErrorSignal;
}
