/*
 * Extends the common keyed operations for spec charts with clone, a forced update, and management
 * of two child collections under a chart: spec rule groups and spec rules. Each child call takes
 * the parent SPCControlSpecChartKey, and the find, add and remove-one calls also take a name. Add
 * calls additionally declare DuplicateNameSignal, and find, remove and list calls declare
 * NotFoundSignal, which is tied to the parent key or name. allPossibleRules returns a different
 * type from the spec rule calls.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRule;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChart;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChartKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRule;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleGroup;

public interface SPCControlSpecChartService extends CommonService<SPCControlSpecChartKey, SPCControlSpecChart> {
	/**
	 * Needs the source key, the new chart name and a description. SPCControlSpecItemService.clone
	 * takes no description.
	 */
	public void clone(SPCControlSpecChartKey key, String newChartName, String description) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
	
	/**
	 * Overload of update that adds an isForce flag and returns an int. It declares
	 * DuplicateNameSignal but not NotFoundSignal.
	 */
	public int update(SPCControlSpecChart data, boolean isForce) throws DuplicateNameSignal, FrameworkErrorSignal;
	
	//SPCControlSpecRuleGroup
	public SPCControlSpecRuleGroup findSPCControlSpecRuleGroup(SPCControlSpecChartKey spcControlSpecChartKey, String ruleGroupName) throws NotFoundSignal, FrameworkErrorSignal;

	/**
	 * Lists the rule groups under one chart key. Find, add and remove-one address a single group
	 * by that key plus ruleGroupName.
	 */
	public List<SPCControlSpecRuleGroup> allSPCControlSpecRuleGroups(SPCControlSpecChartKey spcControlSpecChartKey) throws NotFoundSignal, FrameworkErrorSignal;

	/**
	 * The group name is passed separately from the data object, so the name in the call and any
	 * name inside the data are two distinct inputs.
	 */
	public void addSPCControlSpecRuleGroup(SPCControlSpecChartKey spcControlSpecChartKey, String ruleGroupName, SPCControlSpecRuleGroup data)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	public void removeSPCControlSpecRuleGroup(SPCControlSpecChartKey spcControlSpecChartKey, String ruleGroupName) throws NotFoundSignal, FrameworkErrorSignal;

	/**
	 * Takes only the chart key and clears every rule group under it. No name is needed.
	 */
	public void removeAllSPCControlSpecRuleGroups(SPCControlSpecChartKey spcControlSpecChartKey) throws NotFoundSignal, FrameworkErrorSignal;

	//SPCControlSpecRule
	public SPCControlSpecRule findSPCControlSpecRule(SPCControlSpecChartKey spcControlSpecChartKey, String ruleName) throws NotFoundSignal, FrameworkErrorSignal;

	/**
	 * Spec rules mirror the rule group calls one for one: find, list, add, remove one and remove
	 * all, each addressed by chart key and rule name.
	 */
	public List<SPCControlSpecRule> allSPCControlSpecRules(SPCControlSpecChartKey spcControlSpecChartKey) throws NotFoundSignal, FrameworkErrorSignal;

	public void addSPCControlSpecRule(SPCControlSpecChartKey spcControlSpecChartKey, String ruleName, SPCControlSpecRule data)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	public void removeSPCControlSpecRule(SPCControlSpecChartKey spcControlSpecChartKey, String ruleName) throws NotFoundSignal, FrameworkErrorSignal;

	public void removeAllSPCControlSpecRules(SPCControlSpecChartKey spcControlSpecChartKey) throws NotFoundSignal, FrameworkErrorSignal;
	
	/**
	 * Returns SPCControlRule, the type served by SPCControlRuleService, rather than the
	 * SPCControlSpecRule entries handled by the other rule calls here.
	 */
	public List<SPCControlRule> allPossibleRules(SPCControlSpecChartKey spcControlSpecChartKey) throws NotFoundSignal, FrameworkErrorSignal;
}
