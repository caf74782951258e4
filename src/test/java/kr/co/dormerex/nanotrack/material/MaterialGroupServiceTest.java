/*
 * JUnit tests for the material group service and the material location service, run through their
 * proxies after ProgramContext.start. The create helper builds a Lot group whose quantity equals
 * the number of member names given, so create("G3") makes an empty group with quantity 0. Tests
 * check the group row, its history ordered by time key, the member rows and the member history,
 * and that failed calls leave all of them unchanged. Each test uses its own group name.
 */
package kr.co.dormerex.nanotrack.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroup;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupHistory;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupKey;
import kr.co.dormerex.nanotrack.material.management.data.MaterialLocationCapacity;
import kr.co.dormerex.nanotrack.material.management.data.MaterialLocationKey;
import kr.co.dormerex.nanotrack.material.management.info.AssignMaterialsInfo;
import kr.co.dormerex.nanotrack.material.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.material.management.info.DeassignMaterialsInfo;
import kr.co.dormerex.nanotrack.material.management.info.SetEventInfo;

import org.junit.BeforeClass;
import org.junit.Test;

public class MaterialGroupServiceTest
{
	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
	}

	private static EventInfo event(String user)
	{
		EventInfo eventInfo = new EventInfo();
		eventInfo.setEventUser(user);
		return eventInfo;
	}

	/**
	 * Quantity is set from members.length, so it matches the names list; admin becomes the create
	 * user.
	 */
	private static MaterialGroup create(String name, String... members)
	{
		CreateInfo info = new CreateInfo();
		info.setMaterialGroupName(name);
		info.setMaterialType("Lot");
		info.setMaterialQuantity(members.length);
		info.setMaterialNames(Arrays.asList(members));
		return MaterialGroupServiceProxy.getMaterialGroupService().create(event("admin"), info);
	}

	/**
	 * Counts the member rows; after a remove the list comes back empty, and the test reads that as
	 * 0 rather than catching a signal.
	 */
	private static int memberCount(String name)
	{
		return MaterialGroupServiceProxy.getMaterialGroupMaterialService().allMaterials(name).size();
	}

	/** create, assign, deassign, setEvent and remove, with the group's and members' history. */
	@Test
	public void groupLifeWithHistory()
	{
		MaterialGroup group = create("G1", "L1", "L2");
		assertEquals("admin", group.getCreateUser());
		assertEquals("Create", group.getLastEventName());

		AssignMaterialsInfo assign = new AssignMaterialsInfo();
		assign.setMaterialQuantity(1);
		assign.setMaterialNames(Arrays.asList("L3"));
		MaterialGroupKey key = new MaterialGroupKey("G1");
		// One new member on top of two gives a quantity of 3 in the returned group.
		assertEquals(3, MaterialGroupServiceProxy.getMaterialGroupService().assignMaterials(key, event("op"), assign).getMaterialQuantity());

		DeassignMaterialsInfo deassign = new DeassignMaterialsInfo();
		deassign.setMaterialQuantity(2);
		deassign.setMaterialNames(Arrays.asList("L1", "L2"));
		// Removing L1 and L2 leaves only L3: quantity 1 and one member row.
		MaterialGroupServiceProxy.getMaterialGroupService().deassignMaterials(key, event("op"), deassign);
		MaterialGroup stored = MaterialGroupServiceProxy.getMaterialGroupService().selectByKey(key);
		assertEquals(1, stored.getMaterialQuantity());
		assertEquals("DeassignMaterials", stored.getLastEventName());
		assertEquals(1, memberCount("G1"));

		MaterialGroupServiceProxy.getMaterialGroupService().setEvent(key, event("op"), new SetEventInfo());
		List<MaterialGroupHistory> history = MaterialGroupServiceProxy.getMaterialGroupHistoryService().select(
				"WHERE materialGroupName = ? ORDER BY timeKey", new Object[] { "G1" });
		// Four group history rows: Create, AssignMaterials with quantity 3, DeassignMaterials, and
		// SetEvent by op.
		assertEquals(4, history.size());
		assertEquals("Create", history.get(0).getEventName());
		assertEquals(3, history.get(1).getMaterialQuantity());
		assertEquals("SetEvent", history.get(3).getEventName());
		assertEquals("op", history.get(3).getEventUser());
		// Five member history rows: L1 and L2 at create, L3 at assign, and L1 and L2 again at
		// deassign.
		assertEquals(5, GenericServiceProxy.getSqlMesTemplate().queryForInt(
				"SELECT COUNT(*) FROM MaterialGroupMaterialHistory WHERE materialGroupName = ?", "G1"));

		// remove takes the member rows along with the group.
		MaterialGroupServiceProxy.getMaterialGroupService().remove(key);
		assertEquals(0, memberCount("G1"));
		try
		{
			MaterialGroupServiceProxy.getMaterialGroupService().selectByKey(key);
			fail("the group was removed");
		}
		catch (NotFoundSignal expected)
		{
		}
	}

	/** A failing policy rolls the whole operation back; an existing group cannot be created again. */
	@Test
	public void failedOperationsChangeNothing()
	{
		create("G2", "L1");
		DeassignMaterialsInfo deassign = new DeassignMaterialsInfo();
		deassign.setMaterialQuantity(2);
		deassign.setMaterialNames(Arrays.asList("L1", "L9"));
		MaterialGroupKey key = new MaterialGroupKey("G2");
		try
		{
			// L1 is a member but L9 is not; the whole deassign fails, so L1 stays and the quantity
			// stays 1.
			MaterialGroupServiceProxy.getMaterialGroupService().deassignMaterials(key, event("op"), deassign);
			fail("L9 is not a member");
		}
		catch (NotFoundSignal expected)
		{
		}
		assertEquals(1, MaterialGroupServiceProxy.getMaterialGroupService().selectByKey(key).getMaterialQuantity());
		assertEquals(1, memberCount("G2"));

		try
		{
			// Creating G2 again raises DuplicateNameSignal, and L5 is not added as a member.
			create("G2", "L5");
			fail("G2 exists");
		}
		catch (DuplicateNameSignal expected)
		{
		}
		assertEquals(1, memberCount("G2"));

		try
		{
			// setEvent on a group that does not exist raises NotFoundSignal.
			MaterialGroupServiceProxy.getMaterialGroupService().setEvent(new MaterialGroupKey("NONE"), event("op"), new SetEventInfo());
			fail("no such group");
		}
		catch (NotFoundSignal expected)
		{
		}
	}

	/** The event's last time key must match the group's, else the operation is refused. */
	@Test
	public void staleLastEventTimeKeyIsRefused()
	{
		MaterialGroup group = create("G3");
		EventInfo stale = event("op");
		// A last time key that differs from the group's makes setEvent fail with
		// InvalidTransactionException.
		stale.setLastEventTimekey("20000101000000000000");
		try
		{
			MaterialGroupServiceProxy.getMaterialGroupService().setEvent(group.getKey(), stale, new SetEventInfo());
			fail("the time key is stale");
		}
		catch (FrameworkErrorSignal e)
		{
			assertEquals("InvalidTransactionException", e.getKey());
		}
		EventInfo current = event("op");
		// Passing the key the group got at creation lets the same call succeed.
		current.setLastEventTimekey(group.getLastEventTimeKey());
		assertEquals("SetEvent", MaterialGroupServiceProxy.getMaterialGroupService().setEvent(group.getKey(), current, new SetEventInfo()).getLastEventName());
	}

	/** Capacities of a material location are added, set, found, listed and removed. */
	@Test
	public void locationCapacities()
	{
		// Capacities are stored per location and per pair of strings, so Lot/Production and
		// Durable/Carrier are two entries.
		MaterialLocationKey location = new MaterialLocationKey();
		location.setMaterialLocationName("STK1");
		MaterialLocationCapacity capacity = new MaterialLocationCapacity();
		capacity.setCapacity(10);
		// The same capacity object is passed to both adds and then changed to 20 for the set.
		MaterialGroupServiceProxy.getMaterialLocationService().addMaterialLocationCapacity(location, "Lot", "Production", capacity);
		MaterialGroupServiceProxy.getMaterialLocationService().addMaterialLocationCapacity(location, "Durable", "Carrier", capacity);
		capacity.setCapacity(20);
		MaterialGroupServiceProxy.getMaterialLocationService().setMaterialLocationCapacity(location, "Lot", "Production", capacity);
		assertEquals(20, MaterialGroupServiceProxy.getMaterialLocationService().findMaterialLocationCapacity(location, "Lot", "Production").getCapacity());
		assertEquals(2, MaterialGroupServiceProxy.getMaterialLocationService().allMaterialLocationCapacities(location).size());

		// One entry remains after a single removal; after removing all, the listing raises
		// NotFoundSignal instead of returning an empty list, unlike allMaterials above.
		MaterialGroupServiceProxy.getMaterialLocationService().removeMaterialLocationCapacity(location, "Lot", "Production");
		assertEquals(1, MaterialGroupServiceProxy.getMaterialLocationService().allMaterialLocationCapacities(location).size());
		MaterialGroupServiceProxy.getMaterialLocationService().removeAllMaterialLocationCapacities(location);
		try
		{
			MaterialGroupServiceProxy.getMaterialLocationService().allMaterialLocationCapacities(location);
			fail("all capacities were removed");
		}
		catch (NotFoundSignal expected)
		{
		}
	}
}
