/*
 * Tests DCSpecService's versioning, cloning, check-out/in and activation rules, and its
 * maintenance of items and derived items under a spec. Each action is checked both by the spec
 * read back and by the events written to the spec history service, listed in time order. Specs are
 * built with a fixed description, material types and sample count; a null version lets the service
 * number it. The program context is started once for the class, so each test uses its own spec
 * names.
 */
package kr.co.dormerex.nanotrack.datacollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanotrack.datacollection.management.DCSpecService;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpec;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecDerivedItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecHistory;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecHistoryKey;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecKey;
import kr.co.dormerex.nanotrack.datacollection.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;

import org.junit.BeforeClass;
import org.junit.Test;

public class DCSpecServiceTest
{
	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
	}

	private static DCSpecService specs()
	{
		return DataCollectionServiceProxy.getDCSpecService();
	}

	private static DCSpec create(String name, String version)
	{
		CreateInfo info = new CreateInfo();
		info.setDCSpecName(name);
		info.setDCSpecVersion(version);
		info.setDescription("thickness");
		info.setUser("admin");
		info.setMaterialType("Lot");
		info.setSampleMaterialType("Product");
		info.setSampleCount(2);
		return specs().create(info);
	}

	private static DCSpecKey key(String name, String version)
	{
		DCSpecKey key = new DCSpecKey();
		key.setDCSpecName(name);
		key.setDCSpecVersion(version);
		return key;
	}

	private static DCSpecItem item(String dataType)
	{
		DCSpecItem item = new DCSpecItem();
		item.setDataType(dataType);
		item.setTarget("10");
		return item;
	}

	private static DCSpecDerivedItem derived(String expression)
	{
		DCSpecDerivedItem derivedItem = new DCSpecDerivedItem();
		derivedItem.setDataType("Double");
		derivedItem.setDerivedType("010");
		derivedItem.setDerivedExpression(expression);
		return derivedItem;
	}

	private static List<String> events(DCSpecKey key)
	{
		List<String> names = new ArrayList<String>();
		// Ordered by timeKey, so the list shows events in the order they were written.
		for (DCSpecHistory history : DataCollectionServiceProxy.getDCSpecHistoryService().select(
				"WHERE DCSpecName = ? AND DCSpecVersion = ? ORDER BY timeKey", new Object[] { key.getDCSpecName(), key.getDCSpecVersion() }))
			names.add(history.getEventName());
		return names;
	}

	/** Versions numbered after the latest, clone, check-out/in, activation and remove, with history. */
	@Test
	public void specVersionsWithHistory()
	{
		DCSpec first = create("T13-SPEC", null);
		// A null version becomes 00001, checked in and not active.
		assertEquals("00001", first.getKey().getDCSpecVersion());
		assertEquals("CheckedIn", first.getCheckState());
		assertEquals("NotActive", first.getActiveState());
		specs().addDCSpecItem(first.getKey(), "THK", item("Double"));
		specs().addDCSpecDerivedItem(first.getKey(), "AVG", derived("Avg^*^*^*"));

		DCSpec second = specs().createNewVersion(first.getKey(), "admin");
		assertEquals("00002", second.getKey().getDCSpecVersion());
		// New versions number after the latest of the name, not after the key given: asking again
		// from 00001 gives 00003.
		assertEquals("00003", specs().createNewVersion(first.getKey(), "admin").getKey().getDCSpecVersion());
		// The new version copies items, derived items and the material type.
		assertEquals("Double", specs().findDCSpecItem(second.getKey(), "THK").getDataType());
		assertEquals("Avg^*^*^*", specs().findDCSpeDerivedItem(second.getKey(), "AVG").getDerivedExpression());
		assertEquals("Lot", second.getMaterialType());

		DCSpec copy = specs().clone(first.getKey(), "T13-COPY", "admin");
		// A clone starts its own numbering at 00001 and copies both item lists.
		assertEquals("00001", copy.getKey().getDCSpecVersion());
		assertEquals(1, specs().allDCSpecItems(copy.getKey()).size());
		assertEquals(1, specs().allDCSpecDerivedItems(copy.getKey()).size());

		specs().checkOut(second.getKey(), "op", "edit");
		assertEquals("op", specs().selectByKey(second.getKey()).getCheckOutUser());
		specs().checkIn(second.getKey(), "op", "done");
		specs().activate(second.getKey(), "op", "use");
		// The version field of the key carries "Active" to find the active version of the name.
		assertEquals("Active", specs().selectOne(key("T13-SPEC", "Active")).getActiveState());
		assertEquals("[create, CheckOut, CheckIn, Activate]", events(second.getKey()).toString());
		DCSpecHistoryKey historyKey = new DCSpecHistoryKey();
		historyKey.setDCSpecName("T13-SPEC");
		historyKey.setDCSpecVersion("00002");
		// The newest history row for 00002 is the activation by op.
		assertEquals("op", DataCollectionServiceProxy.getDCSpecHistoryService().selectLastOne(historyKey).getEventUser());

		specs().remove(copy.getKey());
		try
		{
			specs().selectByKey(copy.getKey());
			fail("the removed spec is gone");
		}
		catch (NotFoundSignal expected)
		{
		}
		// Removing a spec also removes its item rows.
		assertEquals(0, GenericServiceProxy.getSqlMesTemplate().queryForList("SELECT * FROM DCSpecItem WHERE DCSpecName = ?", "T13-COPY").size());
	}

	/** Activating a version sets the active one of the same name not active. */
	@Test
	public void activateReplacesActiveVersion()
	{
		DCSpec one = create("T13-ACT", "A");
		DCSpec two = create("T13-ACT", "B");
		specs().activate(one.getKey(), "op", "");
		specs().activate(two.getKey(), "op", "");
		// Activating B leaves A not active and writes a Deactivate event on A.
		assertEquals("NotActive", specs().selectByKey(one.getKey()).getActiveState());
		assertEquals("B", specs().selectOne(key("T13-ACT", "Active")).getKey().getDCSpecVersion());
		assertEquals("[create, Activate, Deactivate]", events(one.getKey()).toString());
	}

	/** Check-in needs the spec checked out by the same user; a second activation is refused. */
	@Test
	public void stateRulesRefuseWrongTransitions()
	{
		DCSpec spec = create("T13-STATE", null);
		try
		{
			// A checked-in spec cannot be checked in.
			specs().checkIn(spec.getKey(), "op", "");
			fail("not checked out");
		}
		catch (FrameworkErrorSignal expected)
		{
		}
		specs().checkOut(spec.getKey(), "op", "");
		try
		{
			// Only the user who checked it out may check it in.
			specs().checkIn(spec.getKey(), "other", "");
			fail("checked out by op");
		}
		catch (FrameworkErrorSignal expected)
		{
		}
		try
		{
			specs().activate(spec.getKey(), "op", "");
			fail("checked out specs are not activated");
		}
		catch (FrameworkErrorSignal expected)
		{
		}
		// The refused calls leave the spec checked out.
		assertEquals("CheckedOut", specs().selectByKey(spec.getKey()).getCheckState());
	}

	/** A clone onto an existing name, or a version that exists, is refused and writes nothing. */
	@Test
	public void cloneAndCreateRefuseExistingNames()
	{
		DCSpec spec = create("T13-DUP", null);
		create("T13-DUP2", null);
		try
		{
			specs().clone(spec.getKey(), "T13-DUP2", "admin");
			fail("T13-DUP2 exists");
		}
		catch (DuplicateNameSignal expected)
		{
		}
		try
		{
			create("T13-DUP", "00001");
			fail("version 00001 exists");
		}
		catch (DuplicateNameSignal expected)
		{
		}
		// The refused clone wrote no new version of T13-DUP2.
		assertEquals("00001", specs().selectLatestVersion(key("T13-DUP2", null)));
		try
		{
			// A clone of a spec that does not exist is refused before anything is written.
			specs().clone(key("T13-NONE", "00001"), "T13-NONE2", "admin");
			fail("no such spec");
		}
		catch (NotFoundSignal expected)
		{
		}
	}

	/** Items and derived items are added, found, changed and removed under their spec. */
	@Test
	public void itemsAndDerivedItems()
	{
		DCSpecKey key = create("T13-ITEMS", null).getKey();
		specs().addDCSpecItem(key, "THK", item("Double"));
		specs().addDCSpecItem(key, "RES", item("Long"));
		specs().addDCSpecDerivedItem(key, "AVG", derived("Avg^*^*^*"));
		specs().addDCSpecDerivedItem(key, "MAX", derived("Max^*^*^*"));
		// The test expects RES first although THK was added first, matching order by item name.
		assertEquals("RES", specs().allDCSpecItems(key).get(0).getKey().getItemName());

		DCSpecItem changed = item("Double");
		changed.setUpperScreenLimit("100");
		specs().setDCSpecItem(key, "RES", changed);
		assertEquals("100", specs().findDCSpecItem(key, "RES").getUpperScreenLimit());
		specs().setDCSpecDerivedItem(key, "MAX", derived("Max^1^THK^*"));
		assertEquals("Max^1^THK^*", specs().findDCSpeDerivedItem(key, "MAX").getDerivedExpression());

		specs().removeDCSpecItem(key, "THK");
		assertEquals(1, specs().allDCSpecItems(key).size());
		specs().removeDCSpecDerivedItem(key, "AVG");
		assertEquals("MAX", specs().allDCSpecDerivedItems(key).get(0).getKey().getDerivedItemName());
		specs().removeAllDCSpecItems(key);
		specs().removeAllDCSpecDerivedItems(key);
		// With every item removed, listing them throws NotFoundSignal instead of returning an
		// empty list.
		try
		{
			specs().allDCSpecItems(key);
			fail("no items left");
		}
		catch (NotFoundSignal expected)
		{
		}
	}

	/** Items go only under an existing spec, and only once by name. */
	@Test
	public void itemsNeedTheirSpecAndUniqueNames()
	{
		DCSpecKey key = create("T13-ITEMRULE", null).getKey();
		specs().addDCSpecItem(key, "THK", item("Double"));
		try
		{
			// The name alone decides: the same name with another data type is refused.
			specs().addDCSpecItem(key, "THK", item("Long"));
			fail("THK exists");
		}
		catch (DuplicateNameSignal expected)
		{
		}
		try
		{
			// Version 00009 of the spec was never created, so the derived item has no spec to go
			// under.
			specs().addDCSpecDerivedItem(key("T13-ITEMRULE", "00009"), "AVG", derived("Avg^*^*^*"));
			fail("no version 00009");
		}
		catch (NotFoundSignal expected)
		{
		}
	}
}
