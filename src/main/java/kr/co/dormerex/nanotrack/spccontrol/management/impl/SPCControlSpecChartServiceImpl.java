/*
 * Maintains SPC control spec charts, which are keyed by spec name, item name and chart name,
 * together with the spec rules and spec rule groups stored under the same three key parts plus a
 * rule or group name. Every chart insert, update (unless the flag says otherwise) and delete, and
 * every child add or remove, also writes a row to the matching history service through the private
 * addHistory overloads. Each mutating method opens a transaction on the shared data source
 * manager, commits at the end, and on any exception rolls back and rethrows through
 * ExceptionNotify. Compound operations such as clone and delete call the other transactional
 * methods of this class while their own transaction is open. allPossibleRules resolves a chart's
 * direct rules and the rules of its groups against the rule master and returns one merged list.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;
import kr.co.dormerex.nanotrack.spccontrol.SPCControlServiceProxy;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecChartService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRule;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRuleKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChart;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChartHistory;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChartHistoryKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChartKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRule;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleGroup;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleGroupHistory;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleGroupHistoryKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleGroupKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleHistory;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleHistoryKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleKey;

/**
 * SPCControlSpecChart Service Class
 * 
 * 
 */
public class SPCControlSpecChartServiceImpl
	extends CommonServiceDAO<SPCControlSpecChartKey, SPCControlSpecChart>
	implements SPCControlSpecChartService
{
	/**
	 * Clone SPC Control Spec Chart.
	 * 
	 * @param key
	 * @param newSPCControlSpecName
	 * @param newItemName
	 * @throws NotFoundSignal
	 * @throws DuplicateNameSignal
	 * @throws FrameworkErrorSignal
	 */
	@Override
	public void clone(SPCControlSpecChartKey key, String newSPCControlSpecName, String newItemName)
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		// The transaction is opened before the source chart is read, so a failure anywhere below
		// rolls back the new chart and any children already copied. The insert and add methods
		// called below begin and commit on the same manager.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			// Also serves as the existence check: a missing source chart raises NotFoundSignal,
			// which reaches the outer catch before anything is inserted.
			SPCControlSpecChart chart = selectByKey(key);
			SPCControlSpecChart newChart = new SPCControlSpecChart();
			// The copy takes the new spec and item names but keeps the source chart name. For
			// example, cloning (SpecA, Item1, XBar) with SpecB and Item2 produces the key (SpecB,
			// Item2, XBar).
			newChart.getKey().setSPCControlSpecName(newSPCControlSpecName);
			newChart.getKey().setItemName(newItemName);
			newChart.getKey().setChartName(chart.getKey().getChartName());
			newChart.setDescription(chart.getDescription());
			newChart.setCenterLine(chart.getCenterLine());
			newChart.setUpperControlLimit(chart.getUpperControlLimit());
			newChart.setLowerControlLimit(chart.getLowerControlLimit());
			newChart.setUpperQualityLimit(chart.getUpperQualityLimit());
			newChart.setLowerQualityLimit(chart.getLowerQualityLimit());
			newChart.setUdfs(chart.getUdfs());

			// This is the overriding insert, so the clone also gets an "insert" chart history row.
			// The chart must exist before its children are added, because both add methods check
			// the target chart with selectByKey.
			insert(newChart);

			// A NotFoundSignal from listing the groups is swallowed so that a source chart with no
			// rule groups still clones. The source chart was read just above, so the signal cannot
			// come from a missing chart here.
			try {
				List<SPCControlSpecRuleGroup> ruleGroups = allSPCControlSpecRuleGroups(key);
				for (SPCControlSpecRuleGroup ruleGroup : ruleGroups) {
					// The group object read from the source is passed on directly.
					// addSPCControlSpecRuleGroup overwrites its key with the new chart's key
					// parts, so the insert targets the clone and the source rows are left as they
					// were.
					addSPCControlSpecRuleGroup(newChart.getKey(), ruleGroup.getKey().getSPCControlRuleGroupName(), ruleGroup);
				}
			} catch (NotFoundSignal signal) {
			}

			// Rules are copied the same way as groups, after them. Each rule is re-keyed under the
			// new chart, and a source chart with no rules is accepted.
			try {
				List<SPCControlSpecRule> rules = allSPCControlSpecRules(key);
				for (SPCControlSpecRule rule : rules) {
					addSPCControlSpecRule(newChart.getKey(), rule.getKey().getSPCControlRuleName(), rule);
				}
			} catch (NotFoundSignal signal) {
			}

			// The commit runs only after the chart, its history row and every copied child have
			// been written.
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		} catch (Exception e) {
			// Every exception, including signals raised by the nested calls, undoes the whole
			// clone before it is rethrown in converted form.
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	@Override
	public int delete(SPCControlSpecChartKey keyInfo)
		throws FrameworkErrorSignal,
			NotFoundSignal {
		// Children, history and the chart row are removed in one transaction, so a failure part
		// way leaves the chart and its children in place.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try {
			// exception check
			SPCControlSpecChart data = selectByKeyForUpdate(keyInfo);

			// Rules and then groups are removed before the chart row, and each removed child gets
			// its own "delete" history row. The swallowed NotFoundSignal lets a chart with no
			// rules or no groups still be deleted.
			try {
				removeAllSPCControlSpecRules(keyInfo);
			} catch (NotFoundSignal signal) {
			}

			try {
				removeAllSPCControlSpecRuleGroups(keyInfo);
			} catch (NotFoundSignal signal) {
			}

			// history
			addHistory(data.getKey(), TimeUtils.getCurrentTimestamp(), "delete", data);

			// delete
			int retnCount = super.delete(keyInfo);

			// The returned count comes from the base delete of the chart row only; removed
			// children are not counted.
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			return retnCount;
		} catch (Exception e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	@Override
	public int insert(SPCControlSpecChart dataInfo)
		throws DuplicateNameSignal,
			FrameworkErrorSignal {
		// The row is written before its history, so an insert that fails, for example with
		// DuplicateNameSignal, leaves no history row behind. The history records the values as
		// they were inserted.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try {
			// insert
			int retnCount = super.insert(dataInfo);

			// history
			addHistory(dataInfo.getKey(), TimeUtils.getCurrentTimestamp(), "insert", dataInfo);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			return retnCount;
		} catch (Exception e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	@Override
	public int update(SPCControlSpecChart dataInfo)
		throws DuplicateNameSignal,
			FrameworkErrorSignal {
		// The single-argument form always records an "update" history row.
		return this.update(dataInfo, true);
	}
	
	@Override
	public int update(SPCControlSpecChart dataInfo, boolean historyFlag)
			throws DuplicateNameSignal,
			FrameworkErrorSignal {
		// When historyFlag is false the row is still updated but no history row is written. When
		// true, the history holds the new values from dataInfo, not the values that were replaced.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try {
			// update
			int retnCount = super.update(dataInfo);

			// history
			if (historyFlag)
				addHistory(dataInfo.getKey(), TimeUtils.getCurrentTimestamp(), "update", dataInfo);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			return retnCount;
		} catch (Exception e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Add SPCControlSpecRule to SPCControlSpecChart.
	 * 
	 * @param keyInfo
	 * @param controlRuleName
	 * @param controlSpecRule
	 * @throws NotFoundSignal
	 * @throws DuplicateNameSignal
	 * @throws FrameworkErrorSignal
	 */
	@Override
	public void addSPCControlSpecRule(SPCControlSpecChartKey keyInfo,
			String controlRuleName, SPCControlSpecRule controlSpecRule)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			// exception check
			this.selectByKey(keyInfo);

			// The caller's rule object has its key changed in place to point at the target chart,
			// so the caller sees the new key after the call. A rule named R added to (SpecB,
			// Item2, XBar) gets the key (SpecB, Item2, XBar, R).
			controlSpecRule.getKey().setSPCControlSpecName(keyInfo.getSPCControlSpecName());
			controlSpecRule.getKey().setItemName(keyInfo.getItemName());
			controlSpecRule.getKey().setChartName(keyInfo.getChartName());
			controlSpecRule.getKey().setSPCControlRuleName(controlRuleName);

			// history
			addHistory(controlSpecRule.getKey(), TimeUtils.getCurrentTimestamp(), "insert");

			// insert
			SPCControlServiceProxy.getSPCControlSpecRuleService().insert(controlSpecRule);

			// The history row is written before the insert, so if the insert fails the rollback
			// discards that history row as well. A rule history row holds only the key and the
			// event, not the rule's other fields.
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		} catch (Exception e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Add SPCControlSpecRuleGroup to SPCControlSpecChart.
	 * 
	 * @param keyInfo
	 * @param controlRuleGroupName
	 * @param controlSpecRuleGroup
	 * @throws NotFoundSignal
	 * @throws DuplicateNameSignal
	 * @throws FrameworkErrorSignal
	 */
	@Override
	public void addSPCControlSpecRuleGroup(SPCControlSpecChartKey keyInfo,
			String controlRuleGroupName,
			SPCControlSpecRuleGroup controlSpecRuleGroup)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			// exception check
			this.selectByKey(keyInfo);

			// Like the rule case, the caller's group object is re-keyed in place under the target
			// chart with the given group name. Its history row is written before the insert and is
			// undone with it on failure.
			controlSpecRuleGroup.getKey().setSPCControlSpecName(keyInfo.getSPCControlSpecName());
			controlSpecRuleGroup.getKey().setItemName(keyInfo.getItemName());
			controlSpecRuleGroup.getKey().setChartName(keyInfo.getChartName());
			controlSpecRuleGroup.getKey().setSPCControlRuleGroupName(controlRuleGroupName);

			// history
			addHistory(controlSpecRuleGroup.getKey(), TimeUtils.getCurrentTimestamp(), "insert");

			// insert
			SPCControlServiceProxy.getSPCControlSpecRuleGroupService().insert(controlSpecRuleGroup);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		} catch (Exception e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Get SPCControlSpecRuleGroup list.
	 * 
	 * @param keyInfo
	 * @return
	 * @throws NotFoundSignal
	 * @throws FrameworkErrorSignal
	 */
	@Override
	public List<SPCControlSpecRuleGroup> allSPCControlSpecRuleGroups(
			SPCControlSpecChartKey keyInfo) throws NotFoundSignal,
			FrameworkErrorSignal {
		// check exception
		this.selectByKey(keyInfo);

		// prepare
		String condition = "WHERE SPCControlSpecName = ? AND itemName = ? AND chartName = ? ORDER BY SPCControlRuleGroupName";
		// The bind values follow the placeholder order: spec name, item name, chart name. Results
		// are sorted by group name. Callers in this class treat a NotFoundSignal from this read as
		// "no groups".
		Object[] bindSet = { keyInfo.getSPCControlSpecName(),
				keyInfo.getItemName(), keyInfo.getChartName() };

		return SPCControlServiceProxy.getSPCControlSpecRuleGroupService()
				.select(condition, bindSet);
	}

	/**
	 * Get SPCControlSpecRule list.
	 * 
	 * @param keyInfo
	 * @return
	 * @throws NotFoundSignal
	 * @throws FrameworkErrorSignal
	 */
	@Override
	public List<SPCControlSpecRule> allSPCControlSpecRules(
			SPCControlSpecChartKey keyInfo) throws NotFoundSignal,
			FrameworkErrorSignal {
		// check exception
		this.selectByKey(keyInfo);

		// prepare
		String condition = "WHERE SPCControlSpecName = ? AND itemName = ? AND chartName = ? ORDER BY SPCControlRuleName";
		// The bind order is the same as for groups, and results are sorted by rule name. clone,
		// delete and allPossibleRules each catch NotFoundSignal from this call and treat it as an
		// empty set.
		Object[] bindSet = { keyInfo.getSPCControlSpecName(),
				keyInfo.getItemName(), keyInfo.getChartName() };

		// get ControlSpecRule
		return SPCControlServiceProxy.getSPCControlSpecRuleService().select(
				condition, bindSet);
	}

	/**
	 * Find SPCControlSpecRule.
	 * 
	 * @param keyInfo
	 * @param controlRuleName
	 * @return
	 * @throws NotFoundSignal
	 * @throws FrameworkErrorSignal
	 */
	@Override
	public SPCControlSpecRule findSPCControlSpecRule(
			SPCControlSpecChartKey keyInfo, String controlRuleName)
			throws NotFoundSignal, FrameworkErrorSignal {
		// check exception
		this.selectByKey(keyInfo);

		// prepare
		SPCControlSpecRuleKey controlRuleKey = new SPCControlSpecRuleKey();
		// The spec rule key is the chart key plus the rule name. Because the chart is checked
		// first, a NotFoundSignal from this method can mean either a missing chart or a missing
		// rule.
		controlRuleKey.setSPCControlSpecName(keyInfo.getSPCControlSpecName());
		controlRuleKey.setItemName(keyInfo.getItemName());
		controlRuleKey.setChartName(keyInfo.getChartName());
		controlRuleKey.setSPCControlRuleName(controlRuleName);

		return (SPCControlSpecRule) SPCControlServiceProxy
				.getSPCControlSpecRuleService().selectByKey(controlRuleKey);
	}

	/**
	 * Find SPCControlSpecRuleGroup.
	 * 
	 * @param keyInfo
	 * @param controlRuleGroupName
	 * @return
	 * @throws NotFoundSignal
	 * @throws FrameworkErrorSignal
	 */
	@Override
	public SPCControlSpecRuleGroup findSPCControlSpecRuleGroup(
			SPCControlSpecChartKey keyInfo, String controlRuleGroupName)
			throws NotFoundSignal, FrameworkErrorSignal {
		// check exception
		this.selectByKey(keyInfo);

		// prepare
		SPCControlSpecRuleGroupKey controlRuleGroupKey = new SPCControlSpecRuleGroupKey();
		// The group key is the chart key plus the group name. As with rules, the chart check comes
		// first, so NotFoundSignal may refer to either the chart or the group.
		controlRuleGroupKey.setSPCControlSpecName(keyInfo.getSPCControlSpecName());
		controlRuleGroupKey.setItemName(keyInfo.getItemName());
		controlRuleGroupKey.setChartName(keyInfo.getChartName());
		controlRuleGroupKey.setSPCControlRuleGroupName(controlRuleGroupName);

		return (SPCControlSpecRuleGroup) SPCControlServiceProxy
				.getSPCControlSpecRuleGroupService().selectByKey(
						controlRuleGroupKey);
	}

	/**
	 * Remove all SPCControlSpecRuleGroups from SPCControlSpecChart.
	 * 
	 * @param keyInfo
	 * @throws NotFoundSignal
	 * @throws FrameworkErrorSignal
	 */
	@Override
	public void removeAllSPCControlSpecRuleGroups(
			SPCControlSpecChartKey keyInfo) throws NotFoundSignal,
			FrameworkErrorSignal {
		// This runs inside delete's transaction when called from there, and in its own transaction
		// when called directly.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			// check exception
			this.selectByKey(keyInfo);

			// prepare
			String condition = "WHERE SPCControlSpecName = ? AND itemName = ? AND chartName = ?";
			// The three bind values select every group under the chart. No ORDER BY is given
			// because only deletion follows.
			Object[] bindSet = { keyInfo.getSPCControlSpecName(),
					keyInfo.getItemName(), keyInfo.getChartName() };

			// remove - SPCControlSpecRuleGroup
			List<SPCControlSpecRuleGroup> ruleGroups = SPCControlServiceProxy
					.getSPCControlSpecRuleGroupService().select(condition,
							bindSet);
			// For each group, its history row is written and then the group row is deleted. Any
			// failure part way rolls back both the history rows and the deletions done so far.
			for (SPCControlSpecRuleGroup ruleGroup : ruleGroups) {
				// history
				addHistory(ruleGroup.getKey(), TimeUtils.getCurrentTimestamp(),
						"delete");

				SPCControlServiceProxy.getSPCControlSpecRuleGroupService().delete(ruleGroup.getKey());
			}

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		} catch (Exception e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Remove all SPCControlSpecRules from SPCControlSpecChart.
	 * 
	 * @param keyInfo
	 * @throws NotFoundSignal
	 * @throws FrameworkErrorSignal
	 */
	@Override
	public void removeAllSPCControlSpecRules(SPCControlSpecChartKey keyInfo)
			throws NotFoundSignal, FrameworkErrorSignal {
		// This mirrors removeAllSPCControlSpecRuleGroups for rules. delete calls it before the
		// group removal.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			// check exception
			this.selectByKey(keyInfo);

			// prepare
			String condition = "WHERE SPCControlSpecName = ? AND itemName = ? AND chartName = ?";
			Object[] bindSet = { keyInfo.getSPCControlSpecName(),
					keyInfo.getItemName(), keyInfo.getChartName() };

			// remove - SPCControlSpecRule
			List<SPCControlSpecRule> rules = SPCControlServiceProxy
					.getSPCControlSpecRuleService().select(condition, bindSet);
			// As with groups, one "delete" history row is written per rule before that rule is
			// removed, and the whole loop succeeds or rolls back together.
			for (SPCControlSpecRule rule : rules) {
				// history
				addHistory(rule.getKey(), TimeUtils.getCurrentTimestamp(),
						"delete");

				SPCControlServiceProxy.getSPCControlSpecRuleService().delete(
						rule.getKey());
			}

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		} catch (Exception e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Remove SPCControlSpecRule from SPCControlSpecChart.
	 * 
	 * @param keyInfo
	 * @param controlRuleName
	 * @throws NotFoundSignal
	 * @throws FrameworkErrorSignal
	 */
	@Override
	public void removeSPCControlSpecRule(SPCControlSpecChartKey keyInfo,
			String controlRuleName) throws NotFoundSignal,
			FrameworkErrorSignal {
		// Only the chart's existence is checked here before the history is written; if the rule
		// delete then fails, the rollback also discards that history row.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			// check exception
			this.selectByKey(keyInfo);

			// prepare
			SPCControlSpecRuleKey controlRuleKey = new SPCControlSpecRuleKey();
			// The key is built from the chart key parts plus the rule name, which is the same
			// shape that addSPCControlSpecRule gives an inserted rule.
			controlRuleKey.setSPCControlSpecName(keyInfo.getSPCControlSpecName());
			controlRuleKey.setItemName(keyInfo.getItemName());
			controlRuleKey.setChartName(keyInfo.getChartName());
			controlRuleKey.setSPCControlRuleName(controlRuleName);

			// history
			addHistory(controlRuleKey, TimeUtils.getCurrentTimestamp(),
					"delete");

			// remove
			SPCControlServiceProxy.getSPCControlSpecRuleService().delete(controlRuleKey);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		} catch (Exception e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Remove SPCControlSpecRuleGroup from SPCControlSpecChart.
	 * 
	 * @param keyInfo
	 * @param controlRuleGroupName
	 * @throws NotFoundSignal
	 * @throws FrameworkErrorSignal
	 */
	@Override
	public void removeSPCControlSpecRuleGroup(SPCControlSpecChartKey keyInfo,
			String controlRuleGroupName) throws NotFoundSignal,
			FrameworkErrorSignal {
		// This is the group counterpart of removeSPCControlSpecRule: check the chart, write a
		// "delete" history row, delete the group, and roll back everything on failure.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			// check exception
			this.selectByKey(keyInfo);

			// prepare
			SPCControlSpecRuleGroupKey controlRuleGroupKey = new SPCControlSpecRuleGroupKey();
			controlRuleGroupKey.setSPCControlSpecName(keyInfo.getSPCControlSpecName());
			controlRuleGroupKey.setItemName(keyInfo.getItemName());
			controlRuleGroupKey.setChartName(keyInfo.getChartName());
			controlRuleGroupKey.setSPCControlRuleGroupName(controlRuleGroupName);

			// history
			addHistory(controlRuleGroupKey, TimeUtils.getCurrentTimestamp(),
					"delete");

			// remove
			SPCControlServiceProxy.getSPCControlSpecRuleGroupService().delete(
					controlRuleGroupKey);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		} catch (Exception e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 *  Get possible rules list for a SPCControlSpecChart.
	 * 
	 * @param keyInfo
	 * @return
	 * @throws NotFoundSignal
	 * @throws FrameworkErrorSignal
	 */
	@Override
	public List<SPCControlRule> allPossibleRules(SPCControlSpecChartKey keyInfo)
			throws NotFoundSignal, FrameworkErrorSignal {
		// The result lists the chart's direct rules first, in rule-name order, then any further
		// rules from its groups in group-name order. A rule name appears only once: the first time
		// it is found wins.
		List<SPCControlRule> retnSPCControlRules = new ArrayList<SPCControlRule>();

		// check exception
		this.selectByKey(keyInfo);

		List<SPCControlSpecRule> controlSpecRules = null;
		try {
			// The chart was checked above, so a NotFoundSignal here means the chart simply has
			// no direct rules.
			controlSpecRules = this.allSPCControlSpecRules(keyInfo);
		} catch (NotFoundSignal e) {
			controlSpecRules = new ArrayList<SPCControlSpecRule>();
		}
		for (SPCControlSpecRule controlSpecRule : controlSpecRules) {
			// The rule master is looked up by rule name alone, so the spec rule's chart key parts
			// play no part in this lookup.
			SPCControlRuleKey ruleKey = new SPCControlRuleKey();
			ruleKey.setSPCControlRuleName(controlSpecRule.getKey().getSPCControlRuleName());
			try {
				SPCControlRule controlRule = (SPCControlRule) SPCControlServiceProxy
						.getSPCControlRuleService().selectByKey(ruleKey);
				// A spec rule whose name has no master rule is skipped silently instead of failing
				// the call.
				retnSPCControlRules.add(controlRule);
			} catch (NotFoundSignal signal) {
			}
		}

		List<SPCControlSpecRuleGroup> controlSpecRuleGroups = null;
		try {
			// A missing chart has already thrown above, so a NotFoundSignal here means the chart
			// has no rule groups.
			controlSpecRuleGroups = this.allSPCControlSpecRuleGroups(keyInfo);
		} catch (NotFoundSignal e) {
			controlSpecRuleGroups = new ArrayList<SPCControlSpecRuleGroup>();
		}
		// The subquery selects the master rules linked to this group through the
		// SPCCONTROLRULEGROUPRULE table. The group name is the only bind value.
		for (SPCControlSpecRuleGroup controlSpecRuleGroup : controlSpecRuleGroups) {
			String where = "";
			where += "WHERE SPCCONTROLRULENAME IN";
			where += " (SELECT SPCCONTROLRULENAME ";
			where += " FROM SPCCONTROLRULEGROUPRULE";
			where += " WHERE SPCCONTROLRULEGROUPNAME = ?)";
			Object[] bs = { controlSpecRuleGroup.getKey().getSPCControlRuleGroupName() };

			List<SPCControlRule> controlRules = null;
			// A group with no linked rules is treated as empty, so it adds nothing to the result.
			try {
				controlRules = SPCControlServiceProxy.getSPCControlRuleService()
						.select(where, bs);
			} catch (NotFoundSignal e) {
				controlRules = new ArrayList<SPCControlRule>();
			}
			// This is a linear duplicate check by rule name against everything collected so far.
			// For example, direct rules [R1], then group G1 with [R1, R2] gives [R1, R2], then
			// group G2 with [R2, R3] gives [R1, R2, R3].
			for (SPCControlRule controlRule : controlRules) {
				// Check overlapping before adding to list
				boolean found = false;
				for (SPCControlRule retnSPCControlRule : retnSPCControlRules) {
					if (controlRule
							.getKey()
							.getSPCControlRuleName()
							.equals(retnSPCControlRule.getKey()
									.getSPCControlRuleName())) {
						found = true;
						break;
					}
				}
				if (!found)
					retnSPCControlRules.add(controlRule);
			}
		}

		// The result is never null; it is empty when the chart has no resolvable rules.
		return retnSPCControlRules;
	}

	/**
	 * Records a full snapshot of the chart's fields under its key plus a time key. It opens no
	 * transaction of its own, so its insert commits or rolls back with the caller's transaction.
	 */
	private void addHistory(SPCControlSpecChartKey key, Timestamp eventTime, String eventName,
			SPCControlSpecChart data) {
		SPCControlSpecChartHistoryKey historyKey = new SPCControlSpecChartHistoryKey();
		historyKey.setSPCControlSpecName(key.getSPCControlSpecName());
		historyKey.setItemName(key.getItemName());
		historyKey.setChartName(key.getChartName());
		// The time key is taken from a separate TimeUtils call, independent of the eventTime
		// passed in, so the two values can differ slightly.
		historyKey.setTimeKey(TimeUtils.getCurrentEventTimeKey());

		SPCControlSpecChartHistory history = new SPCControlSpecChartHistory();
		history.setKey(historyKey);
		history.setEventTime(eventTime);
		history.setEventName(eventName);
		history.setDescription(data.getDescription());
		history.setCenterLine(data.getCenterLine());
		history.setUpperControlLimit(data.getUpperControlLimit());
		history.setLowerControlLimit(data.getLowerControlLimit());
		history.setUpperQualityLimit(data.getUpperQualityLimit());
		history.setLowerQualityLimit(data.getLowerQualityLimit());
		history.setUdfs(data.getUdfs());

		SPCControlServiceProxy.getSPCControlSpecChartHistoryService().insert(history);
	}

	/**
	 * A spec rule history row stores only the key, the time key, the event time and the event
	 * name, with no snapshot of rule fields. Like the other overloads it relies on the caller's
	 * transaction.
	 */
	private void addHistory(SPCControlSpecRuleKey key, Timestamp eventTime, String eventName) {
		SPCControlSpecRuleHistoryKey historyKey = new SPCControlSpecRuleHistoryKey();
		historyKey.setSPCControlSpecName(key.getSPCControlSpecName());
		historyKey.setItemName(key.getItemName());
		historyKey.setChartName(key.getChartName());
		historyKey.setSPCControlRuleName(key.getSPCControlRuleName());
		historyKey.setTimeKey(TimeUtils.getCurrentEventTimeKey());

		SPCControlSpecRuleHistory history = new SPCControlSpecRuleHistory();
		history.setKey(historyKey);
		history.setEventTime(eventTime);
		history.setEventName(eventName);

		SPCControlServiceProxy.getSPCControlSpecRuleHistoryService().insert(history);
	}

	/**
	 * The group history follows the same pattern as the rule history, keyed by the chart key
	 * parts, the group name and a time key from TimeUtils.
	 */
	private void addHistory(SPCControlSpecRuleGroupKey key, Timestamp eventTime, String eventName) {
		SPCControlSpecRuleGroupHistoryKey historyKey = new SPCControlSpecRuleGroupHistoryKey();
		historyKey.setSPCControlSpecName(key.getSPCControlSpecName());
		historyKey.setItemName(key.getItemName());
		historyKey.setChartName(key.getChartName());
		historyKey.setSPCControlRuleGroupName(key.getSPCControlRuleGroupName());
		historyKey.setTimeKey(TimeUtils.getCurrentEventTimeKey());

		SPCControlSpecRuleGroupHistory history = new SPCControlSpecRuleGroupHistory();
		history.setKey(historyKey);
		history.setEventTime(eventTime);
		history.setEventName(eventName);

		SPCControlServiceProxy.getSPCControlSpecRuleGroupHistoryService().insert(history);
	}
}
