/*
 * Drives the spec services through their life cycle against the database: create, update and
 * delete of specs, items, charts, rules and rule groups. Each change is checked in its history
 * table, read directly by SQL as event names in time order. The other tests cover four more
 * behaviours. Possible rules of a chart are listed without repeats when a rule is reached both
 * directly and through a group. A clone copies the item tree under a new name. Removing an item
 * also removes its charts and capability. Lookup by control group type asks only for the places
 * the type switches on. Each test creates specs under its own T14 names.
 */
package kr.co.dormerex.nanotrack.spccontrol;

import static kr.co.dormerex.nanotrack.spccontrol.SPCControlTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRule;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpec;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecCapability;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChartKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItem;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItemKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRule;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleGroup;
import kr.co.dormerex.nanotrack.spccontrol.management.info.FindByControlGroupInfo;

import org.junit.BeforeClass;
import org.junit.Test;

public class SPCControlSpecServiceTest
{
	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
	}

	/** The events of the history table for the spec, oldest first. */
	private static List<String> events(String table, String specName)
	{
		List<String> events = new ArrayList<String>();
		// Ordering by timeKey gives the event names oldest first, so the lists below compare
		// against the order of changes.
		for (Map<String, Object> row : (List<Map<String, Object>>) GenericServiceProxy.getSqlMesTemplate().queryForList(
				"SELECT eventName FROM " + table + " WHERE SPCControlSpecName = ? ORDER BY timeKey", new Object[] { specName }))
			events.add((String) row.get("EVENTNAME"));
		return events;
	}

	private static List<String> names(List<SPCControlRule> rules)
	{
		List<String> names = new ArrayList<String>();
		for (SPCControlRule rule : rules)
			names.add(rule.getKey().getSPCControlRuleName());
		return names;
	}

	private static int rows(String table, String specName)
	{
		return GenericServiceProxy.getSqlMesTemplate().queryForList("SELECT * FROM " + table + " WHERE SPCControlSpecName = ?",
				new Object[] { specName }).size();
	}

	/** A spec, its item, chart, rule group and rule are kept, each change with its history. */
	@Test
	public void specItemChartAndRulesWithHistory()
	{
		SPCControlSpecKey key = spec("T14-S1", "T14-DC-S1", 25);
		SPCControlSpec spec = specs().selectByKey(key);
		spec.setDescription("changed");
		spec.setTotalControlCount(10);
		spec.setDCSpecName("T14-OTHER");
		specs().update(spec);
		spec = specs().selectByKey(key);
		// Description and count take the new values, but the DC spec name stays T14-DC-S1: the
		// update does not carry setDCSpecName through.
		assertEquals("changed/10/T14-DC-S1", spec.getDescription() + "/" + spec.getTotalControlCount() + "/" + spec.getDCSpecName());

		SPCControlSpecItemKey itemKey = item(key, "THK", "XbarR", "EVERYTIME", "Xbar");
		SPCControlSpecItem item = specs().findSPCControlSpecItem(key, "THK");
		item.setTarget(11);
		specs().setSPCControlSpecItem(key, "THK", item);
		assertEquals(11.0, specs().allSPCControlSpecItems(key).get(0).getTarget(), 0);

		SPCControlSpecChartKey chartKey = chartKey(itemKey, "Xbar");
		charts().addSPCControlSpecRule(chartKey, "TREND", new SPCControlSpecRule());
		charts().addSPCControlSpecRuleGroup(chartKey, "WesternElectric", new SPCControlSpecRuleGroup());
		// The group WesternElectric contributes WE1..WE4 after the direct rule TREND.
		assertEquals(list("TREND", "WE1", "WE2", "WE3", "WE4"), names(charts().allPossibleRules(chartKey)));
		charts().removeSPCControlSpecRule(chartKey, "TREND");
		charts().removeSPCControlSpecRuleGroup(chartKey, "WesternElectric");
		// Removing the rule and the group leaves the chart with no possible rules at all.
		assertEquals(0, charts().allPossibleRules(chartKey).size());

		specs().delete(key);
		// Deleting the spec writes a delete row only to the spec history here. Chart history keeps
		// just its insert, and item history ends with the update of the target.
		assertEquals(list("insert", "update", "delete"), events("SPCControlSpecHistory", "T14-S1"));
		assertEquals(list("insert", "update"), events("SPCControlSpecItemHistory", "T14-S1"));
		assertEquals(list("insert"), events("SPCControlSpecChartHistory", "T14-S1"));
		assertEquals(list("insert", "delete"), events("SPCControlSpecRuleHistory", "T14-S1"));
		assertEquals(list("insert", "delete"), events("SPCControlSpecRuleGroupHistory", "T14-S1"));
		try
		{
			// The delete freed the name, so the first create succeeds and the second one must
			// raise DuplicateNameSignal.
			specs().create(createInfo("T14-S1", "T14-DC-S1", "-"));
			specs().create(createInfo("T14-S1", "T14-DC-S1", "-"));
			fail("the spec exists");
		}
		catch (DuplicateNameSignal expected)
		{
		}
	}

	/** A rule reached both directly and through a group is listed once, direct rules first. */
	@Test
	public void possibleRulesWithoutRepeats()
	{
		SPCControlSpecItemKey item = item(spec("T14-RULES", "T14-DC-RULES", 25), "THK", "XmR", "EVERYTIME", "X");
		SPCControlSpecChartKey chartKey = chartKey(item, "X");
		charts().addSPCControlSpecRule(chartKey, "WE3", new SPCControlSpecRule());
		charts().addSPCControlSpecRule(chartKey, "ALTERNATE", new SPCControlSpecRule());
		charts().addSPCControlSpecRuleGroup(chartKey, "WesternElectric", new SPCControlSpecRuleGroup());
		// ALTERNATE comes before WE3 though it was added later. The group then adds only the
		// members not already listed, so WE3 appears once.
		assertEquals(list("ALTERNATE", "WE3", "WE1", "WE2", "WE4"), names(charts().allPossibleRules(chartKey)));
	}

	/** A clone copies the items with their charts, rules and groups under the new name. */
	@Test
	public void cloneCopiesItemsChartsAndRules()
	{
		SPCControlSpecKey key = spec("T14-FROM", "T14-DC-CLONE", 25);
		SPCControlSpecItemKey item = item(key, "THK", "XbarR", "EVERYTIME", "Xbar", "R");
		SPCControlSpecChartKey xbar = chartKey(item, "Xbar");
		charts().addSPCControlSpecRule(xbar, "TREND", new SPCControlSpecRule());
		charts().addSPCControlSpecRuleGroup(xbar, "WesternElectric", new SPCControlSpecRuleGroup());

		// The clone takes the source spec by name and the new spec's header from the create info.
		specs().clone("T14-FROM", createInfo("T14-TO", "T14-DC-CLONE", "-"));
		SPCControlSpecKey copy = new SPCControlSpecKey();
		copy.setSPCControlSpecName("T14-TO");
		SPCControlSpecItemKey copyItem = specs().findSPCControlSpecItem(copy, "THK").getKey();
		assertEquals("XbarR", item(copyItem).getControlChartType());
		// The flag is the "Y" that item() gives every item, copied from the source.
		assertEquals("Y", item(copyItem).getCLAutoUpdateFlag());
		assertEquals(2, items().allSPCControlSpecCharts(copyItem).size());
		assertEquals(list("TREND", "WE1", "WE2", "WE3", "WE4"), names(charts().allPossibleRules(chartKey(copyItem, "Xbar"))));
		// The source chart still has exactly one direct rule, so the clone adds rules to the copy
		// without moving them off the original.
		assertEquals(1, charts().allSPCControlSpecRules(xbar).size());
	}

	/** Removing an item removes its charts and its capability, with a history row for the item. */
	@Test
	public void itemRemovalTakesItsChildren()
	{
		SPCControlSpecKey key = spec("T14-REMOVE", "T14-DC-REMOVE", 25);
		SPCControlSpecItemKey item = item(key, "THK", "XbarR", "EVERYTIME", "Xbar", "R");
		SPCControlSpecCapability capability = new SPCControlSpecCapability();
		// A cron creation cycle meaning the start of every hour.
		capability.setCreationCycle("0 0 * * * ?");
		items().addSPCControlSpecCapability(item, capability);
		assertEquals("0 0 * * * ?", items().findSPCControlSpecCapability(item).getCreationCycle());

		specs().removeSPCControlSpecItem(key, "THK");
		// After removal, no rows of the spec remain in the item, chart or capability tables.
		for (String table : new String[] { "SPCControlSpecItem", "SPCControlSpecChart", "SPCControlSpecCapability" })
			assertEquals(table, 0, rows(table, "T14-REMOVE"));
		assertEquals(list("insert", "delete"), events("SPCControlSpecItemHistory", "T14-REMOVE"));
		try
		{
			// With the item gone, a second removal finds nothing and must raise NotFoundSignal.
			specs().removeSPCControlSpecItem(key, "THK");
			fail("the item is gone");
		}
		catch (NotFoundSignal expected)
		{
		}
	}

	/** Each place of the control group type asks for the value, or for "-" where it is 0. */
	@Test
	public void findByControlGroup()
	{
		// Three specs of the same DC spec. The "-" one has type 00000000. The PS1 and PS2 ones
		// have type 10000000, so they are told apart by product alone.
		specs().create(createInfo("T14-GROUP-ANY", "T14-DC-GROUP", "-"));
		specs().create(createInfo("T14-GROUP-PS1", "T14-DC-GROUP", "T14-PS1"));
		specs().create(createInfo("T14-GROUP-PS2", "T14-DC-GROUP", "T14-PS2"));

		FindByControlGroupInfo info = new FindByControlGroupInfo();
		info.setDCSpecName("T14-DC-GROUP");
		info.setDCSpecVersion("1");
		info.setFactoryName("T14-FAB");
		info.setProductSpecName("T14-PS1");
		info.setProductSpecVersion("1");
		info.setReferencePOName("-");
		info.setReferencePOVersion("-");
		// The first place is switched on, so the product value T14-PS1 is asked for. Only the PS1
		// spec matches, once.
		info.setControlGroupType("10000000");
		assertEquals("T14-GROUP-PS1", specs().findByControlGroup(info).get(0).getKey().getSPCControlSpecName());
		assertEquals(1, specs().findByControlGroup(info).size());

		info = new FindByControlGroupInfo(info);
		// With every place off, each place asks for "-", and only the spec made with product "-"
		// matches.
		info.setControlGroupType("00000000");
		assertEquals("T14-GROUP-ANY", specs().findByControlGroup(info).get(0).getKey().getSPCControlSpecName());
		// Changing the reference PO name has no effect while its place in the type is off.
		info.setReferencePOName("T14-OP0");
		assertEquals("T14-GROUP-ANY", specs().findByControlGroup(info).get(0).getKey().getSPCControlSpecName());
		// This type switches on a place that asks for the reference PO T14-OP0. No spec has that
		// value, so the lookup raises NotFoundSignal.
		info.setControlGroupType("00000100");
		try
		{
			specs().findByControlGroup(info);
			fail("no spec refers to T14-OP0");
		}
		catch (NotFoundSignal expected)
		{
		}
	}
}
