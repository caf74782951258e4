/*
 * JUnit tests that drive the machine, machine spec, port spec and machine group services through
 * their proxies, then check stored rows, history rows and raw SQL counts. Small static helpers
 * build the event, key and create-info objects each test needs, and read back a machine or its
 * history ordered by time key. ProgramContext.start runs once before any test, and every service
 * call below comes after it. Each test creates its own machine names, and the exact history and
 * row counts it asserts assume no other test wrote rows under those names.
 */
package kr.co.dormerex.nanotrack.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoTimeKeys;
import kr.co.dormerex.nanotrack.machine.management.data.Machine;
import kr.co.dormerex.nanotrack.machine.management.data.MachineGroup;
import kr.co.dormerex.nanotrack.machine.management.data.MachineGroupKey;
import kr.co.dormerex.nanotrack.machine.management.data.MachineHistory;
import kr.co.dormerex.nanotrack.machine.management.data.MachineKey;
import kr.co.dormerex.nanotrack.machine.management.data.MachineSpec;
import kr.co.dormerex.nanotrack.machine.management.data.MachineSpecKey;
import kr.co.dormerex.nanotrack.machine.management.info.MakeCommunicationStateInfo;
import kr.co.dormerex.nanotrack.machine.management.info.MakeE10StateInfo;
import kr.co.dormerex.nanotrack.machine.management.info.MakeMachineStateByStateInfo;
import kr.co.dormerex.nanotrack.machine.management.info.MakeMachineStateInfo;
import kr.co.dormerex.nanotrack.machine.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.machine.management.info.UndoInfo;
import kr.co.dormerex.nanotrack.machinespec.management.info.ChangeSpecInfo;
import kr.co.dormerex.nanotrack.machinespec.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.port.PortServiceProxy;
import kr.co.dormerex.nanotrack.port.management.data.Port;
import kr.co.dormerex.nanotrack.port.management.data.PortKey;
import kr.co.dormerex.nanotrack.port.management.data.PortSpec;
import kr.co.dormerex.nanotrack.port.management.data.PortSpecKey;

import org.junit.BeforeClass;
import org.junit.Test;

public class MachineServiceTest
{
	/**
	 * JUnit runs this once, before the first test of the class, so the context is up before any
	 * proxy is used.
	 */
	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
	}

	/**
	 * Only the user is set; tests that need an event name or a time key set it on the returned
	 * object.
	 */
	private static EventInfo event(String user)
	{
		EventInfo eventInfo = new EventInfo();
		eventInfo.setEventUser(user);
		return eventInfo;
	}

	private static MachineKey key(String name)
	{
		MachineKey key = new MachineKey();
		key.setMachineName(name);
		return key;
	}

	/**
	 * Creates a spec in F1/A1 with the Machine state model, and the first test shows this also
	 * creates the machine row and its Create history. A null super name makes a top-level machine;
	 * admin becomes the machine's last event user.
	 */
	private static void createSpec(String name, String superMachineName)
	{
		CreateInfo info = new CreateInfo();
		info.setMachineName(name);
		info.setFactoryName("F1");
		info.setAreaName("A1");
		info.setSuperMachineName(superMachineName);
		info.setMachineStateModelName("Machine");
		MachineServiceProxy.getMachineSpecService().create(info, "admin", "new");
	}

	private static Machine machine(String name)
	{
		return MachineServiceProxy.getMachineService().selectByKey(key(name));
	}

	/**
	 * Ordered by timeKey, so index 0 is the earliest row and the indexes used below follow the
	 * order in which events were made.
	 */
	private static List<MachineHistory> history(String name)
	{
		return MachineServiceProxy.getMachineHistoryService().select("WHERE machineName = ? ORDER BY timeKey", new Object[] { name });
	}

	/**
	 * Requests an E10 change as user op and returns the machine the service gives back; an illegal
	 * move throws InvalidStateTransitionSignal instead.
	 */
	private static Machine makeE10State(String name, String state)
	{
		MakeE10StateInfo info = new MakeE10StateInfo();
		info.setE10State(state);
		return MachineServiceProxy.getMachineService().makeE10State(key(name), event("op"), info);
	}

	/**
	 * Runs a one-parameter count query straight against the tables, without going through the
	 * services.
	 */
	private static int count(String sql, String name)
	{
		return GenericServiceProxy.getSqlMesTemplate().queryForInt(sql, name);
	}

	/** A spec creates its machine in the model's initial state; a changed location reaches sub-machines and ports; remove takes them all. */
	@Test
	public void specCreateChangeAndRemove()
	{
		createSpec("MS1", null);
		// MS1-1 names MS1 as its super machine, which makes it the sub-machine that the location
		// change must reach.
		createSpec("MS1-1", "MS1");
		// The portspec CreateInfo is written out in full because the machinespec CreateInfo
		// imported above has the same simple name.
		kr.co.dormerex.nanotrack.portspec.management.info.CreateInfo port = new kr.co.dormerex.nanotrack.portspec.management.info.CreateInfo();
		port.setMachineName("MS1");
		port.setPortName("P1");
		port.setFactoryName("F1");
		port.setAreaName("A1");
		port.setSerialNo("SN1");
		PortServiceProxy.getPortSpecService().create(port, "admin", "");

		// With no state change yet, the machine shows the initial values: Idle from the Machine
		// model, StandBy for E10 and OffLine for communication.
		Machine machine = machine("MS1");
		assertEquals("Idle", machine.getMachineStateName());
		assertEquals("StandBy", machine.getE10State());
		assertEquals("OffLine", machine.getCommunicationState());
		assertEquals("admin", machine.getLastEventUser());
		assertEquals("Create", history("MS1").get(0).getEventName());

		ChangeSpecInfo change = new ChangeSpecInfo();
		change.setFactoryName("F2");
		change.setAreaName("A2");
		change.setDescription("moved");
		change.setMachineStateModelName("Machine");
		// Changing MS1's spec is expected to carry F2/A2 to the MS1 machine, the MS1-1 sub-spec,
		// the P1 port spec and the P1 port, while other fields such as the serial number are kept.
		MachineServiceProxy.getMachineSpecService().changeSpec(new MachineSpecKey("MS1"), change, "admin", "");
		assertEquals("moved", MachineServiceProxy.getMachineSpecService().selectByKey(new MachineSpecKey("MS1")).getDescription());
		assertEquals("F2", machine("MS1").getFactoryName());
		assertEquals("A2", MachineServiceProxy.getMachineSpecService().selectByKey(new MachineSpecKey("MS1-1")).getAreaName());
		PortSpec portSpec = PortServiceProxy.getPortSpecService().selectByKey(new PortSpecKey("MS1", "P1"));
		assertEquals("F2", portSpec.getFactoryName());
		assertEquals("SN1", portSpec.getSerialNo());
		PortKey portKey = new PortKey();
		portKey.setMachineName("MS1");
		portKey.setPortName("P1");
		Port stored = PortServiceProxy.getPortService().selectByKey(portKey);
		assertEquals("A2", stored.getAreaName());
		// Two spec history rows: one from create and one from changeSpec.
		assertEquals(2, count("SELECT COUNT(*) FROM MachineSpecHistory WHERE machineName = ?", "MS1"));

		MachineServiceProxy.getMachineSpecService().remove(new MachineSpecKey("MS1"));
		// The pattern MS1% matches both MS1 and MS1-1, so removing the super spec must also remove
		// the sub-machine's rows.
		assertEquals(0, count("SELECT COUNT(*) FROM Machine WHERE machineName LIKE ?", "MS1%"));
		assertEquals(0, count("SELECT COUNT(*) FROM MachineSpec WHERE machineName LIKE ?", "MS1%"));
		assertEquals(0, count("SELECT COUNT(*) FROM PortSpec WHERE machineName = ?", "MS1"));
		assertEquals(0, count("SELECT COUNT(*) FROM Port WHERE machineName = ?", "MS1"));
	}

	/** E10, communication and state model changes are stored with history; a move the model forbids is refused. */
	@Test
	public void stateChangesWithHistory()
	{
		createSpec("MS2", null);
		assertEquals("Productive", makeE10State("MS2", "Productive").getE10State());
		try
		{
			// Productive to Engineering is a move the E10 rules refuse; the check after the catch
			// shows the failed call left the state as it was.
			makeE10State("MS2", "Engineering");
			fail("Productive cannot go to Engineering");
		}
		catch (InvalidStateTransitionSignal expected)
		{
		}
		assertEquals("Productive", machine("MS2").getE10State());

		MakeCommunicationStateInfo communication = new MakeCommunicationStateInfo();
		communication.setCommunicationState("OnLineRemote");
		MachineServiceProxy.getMachineService().makeCommunicationState(key("MS2"), event("op"), communication);
		assertEquals("OnLineRemote", machine("MS2").getCommunicationState());

		MakeMachineStateInfo byEvent = new MakeMachineStateInfo();
		byEvent.setMachineEventName("Start");
		// The Start event moves the machine out of Idle; history index 3 below expects it to land
		// in Run.
		MachineServiceProxy.getMachineService().makeMachineState(key("MS2"), event("op"), byEvent);
		MakeMachineStateByStateInfo byState = new MakeMachineStateByStateInfo();
		byState.setMachineStateName("Down");
		// Asking for Down lets the service find the event that leads there from Run; the result
		// names that event, Fail, and E10 moves to UnScheduledDown.
		Machine down = MachineServiceProxy.getMachineService().makeMachineStateByState(key("MS2"), event("op"), byState);
		assertEquals("Fail", down.getMachineEventName());
		assertEquals("UnScheduledDown", down.getE10State());

		List<MachineHistory> history = history("MS2");
		// Five rows: Create, MakeE10State, MakeCommunicationState, MakeMachineState and
		// MakeMachineStateByState; the refused E10 change added none.
		assertEquals(5, history.size());
		assertEquals("Run", history.get(3).getMachineStateName());
		assertEquals("MakeMachineStateByState", history.get(4).getEventName());
		assertEquals("Down", machine("MS2").getMachineStateName());
	}

	/** The state model decides: an event not defined from the current state is not found; flag N sets any state of the model. */
	@Test
	public void stateModelRules()
	{
		createSpec("MS3", null);
		MakeMachineStateInfo byEvent = new MakeMachineStateInfo();
		byEvent.setMachineEventName("Repair");
		try
		{
			// Repair is not defined from Idle, so the event lookup fails with NotFoundSignal
			// rather than an invalid-transition signal.
			MachineServiceProxy.getMachineService().makeMachineState(key("MS3"), event("op"), byEvent);
			fail("Repair does not leave Idle");
		}
		catch (NotFoundSignal expected)
		{
		}
		MakeMachineStateByStateInfo byState = new MakeMachineStateByStateInfo();
		byState.setMachineStateName("Down");
		try
		{
			// Without the flag, the by-state call needs an event from Idle to Down and finds none.
			MachineServiceProxy.getMachineService().makeMachineStateByState(key("MS3"), event("op"), byState);
			fail("no event leads from Idle to Down");
		}
		catch (NotFoundSignal expected)
		{
		}
		// With flag N the service skips that lookup, so the state is set directly and the
		// machine's event name is left empty.
		byState.setValidateEventFlag("N");
		Machine down = MachineServiceProxy.getMachineService().makeMachineStateByState(key("MS3"), event("op"), byState);
		assertEquals("Down", down.getMachineStateName());
		assertEquals("", down.getMachineEventName());
		// Two rows: Create and the forced change; the two refused calls recorded nothing.
		assertEquals(2, history("MS3").size());
	}

	/** setEvent records an event and changes no state. */
	@Test
	public void setEventKeepsStates()
	{
		createSpec("MS4", null);
		EventInfo eventInfo = event("op");
		// The event name given here becomes the machine's last event name and the name of its
		// history row.
		eventInfo.setEventName("Clean");
		Machine machine = MachineServiceProxy.getMachineService().setEvent(key("MS4"), eventInfo, new SetEventInfo());
		assertEquals("Clean", machine.getLastEventName());
		assertEquals("Idle", machine("MS4").getMachineStateName());
		// Index 1 is the row right after Create.
		assertEquals("Clean", history("MS4").get(1).getEventName());
	}

	/** undo cancels the last event and restores the values before it; a stale time key is refused. */
	@Test
	public void undoRestoresTheLastEvent()
	{
		createSpec("MS5", null);
		// Time key of the Create event, used later both as a stale key and as the value that undo
		// must restore.
		String created = machine("MS5").getLastEventTimeKey();
		String changed = makeE10State("MS5", "Productive").getLastEventTimeKey();

		UndoInfo stale = new UndoInfo();
		// Giving the Create key while the E10 change is the latest event makes this undo stale, so
		// the service refuses it with InvalidTransactionException.
		stale.setLastEventTimeKey(created);
		try
		{
			MachineServiceProxy.getMachineService().undo(key("MS5"), event("op"), stale);
			fail("the time key is stale");
		}
		catch (FrameworkErrorSignal e)
		{
			assertEquals("InvalidTransactionException", e.getKey());
		}

		// An UndoInfo with no time key is accepted, and the latest event, the E10 change, is
		// cancelled.
		UndoTimeKeys keys = MachineServiceProxy.getMachineService().undo(key("MS5"), event("op"), new UndoInfo());
		assertEquals(changed, keys.getCanceledTimeKey());
		Machine machine = machine("MS5");
		assertEquals("StandBy", machine.getE10State());
		assertEquals(created, machine.getLastEventTimeKey());
		assertEquals("Create", machine.getLastEventName());
		List<MachineHistory> history = history("MS5");
		// History keeps all three rows: Create, the E10 change now flagged C, and a new undo row
		// flagged R that points at the cancelled key and is named after the cancelled event plus
		// _Undo.
		assertEquals("C", history.get(1).getCancelFlag());
		assertEquals("R", history.get(2).getCancelFlag());
		assertEquals(changed, history.get(2).getCancelTimeKey());
		assertEquals("MakeE10State_Undo", history.get(2).getEventName());
	}

	/** Attributes are added, set and removed with history; startUp and shutDown switch the resource state. */
	@Test
	public void attributesAndService()
	{
		createSpec("MS6", null);
		MachineServiceProxy.getMachineService().addAttribute(key("MS6"), "Chamber", "2");
		MachineServiceProxy.getMachineService().setAttribute(key("MS6"), "Chamber", "3");
		assertEquals("3", MachineServiceProxy.getMachineService().getAttribute(key("MS6"), "Chamber"));
		MachineServiceProxy.getMachineService().removeAttribute(key("MS6"), "Chamber");
		// Three attribute history rows: add, set and remove; the getAttribute read adds none.
		assertEquals(3, count("SELECT COUNT(*) FROM MachineAttributeHistory WHERE machineName = ?", "MS6"));

		// shutDown and startUp switch the resource state between OutOfService and InService.
		MachineServiceProxy.getMachineService().shutDown(key("MS6"));
		assertEquals("OutOfService", machine("MS6").getResourceState());
		MachineServiceProxy.getMachineService().startUp(key("MS6"));
		assertEquals("InService", machine("MS6").getResourceState());
	}

	/** Machine groups are added, found and removed. */
	@Test
	public void machineGroups()
	{
		MachineGroup group = new MachineGroup();
		// The name is set through getKey(), so a new MachineGroup already holds a key object.
		group.getKey().setMachineGroupName("MG1");
		MachineServiceProxy.getMachineGroupService().insert(group);
		MachineGroupKey key = new MachineGroupKey();
		key.setMachineGroupName("MG1");
		assertEquals("MG1", MachineServiceProxy.getMachineGroupService().selectByKey(key).getKey().getMachineGroupName());
		// After delete, selectByKey signals NotFoundSignal rather than returning null.
		MachineServiceProxy.getMachineGroupService().delete(key);
		try
		{
			MachineServiceProxy.getMachineGroupService().selectByKey(key);
			fail("the group was removed");
		}
		catch (NotFoundSignal expected)
		{
		}
	}

	/** A machine spec is checked out by one user, checked in by the same user and activated. */
	@Test
	public void specCheckOutInAndActivate()
	{
		createSpec("MS7", null);
		MachineSpecKey key = new MachineSpecKey("MS7");
		// While eng holds the check-out, a check-in by another user fails with
		// DifferentCheckOutInUserException and activation fails with NotCheckedInException.
		MachineServiceProxy.getMachineSpecService().checkOut(key, "eng", "");
		try
		{
			MachineServiceProxy.getMachineSpecService().checkIn(key, "other", "");
			fail("only the user holding the check-out may check in");
		}
		catch (FrameworkErrorSignal e)
		{
			assertEquals("DifferentCheckOutInUserException", e.getKey());
		}
		try
		{
			MachineServiceProxy.getMachineSpecService().activate(key, "eng", "");
			fail("a checked-out spec cannot be activated");
		}
		catch (FrameworkErrorSignal e)
		{
			assertEquals("NotCheckedInException", e.getKey());
		}
		// Once eng checks in, activation is allowed.
		MachineServiceProxy.getMachineSpecService().checkIn(key, "eng", "");
		MachineServiceProxy.getMachineSpecService().activate(key, "eng", "");
		MachineSpec spec = MachineServiceProxy.getMachineSpecService().selectByKey(key);
		assertEquals("CheckedIn", spec.getCheckState());
		assertEquals("Active", spec.getActiveState());
		// Four spec history rows: create, checkOut, checkIn and activate; the refused calls add
		// none.
		assertEquals(4, count("SELECT COUNT(*) FROM MachineSpecHistory WHERE machineName = ?", "MS7"));
	}

	/** A sub-machine moved with its super machine keeps its own description. */
	@Test
	public void subMachineKeepsItsOwnSpecWhenMoved()
	{
		createSpec("MS8", null);
		createSpec("MS8-1", "MS8");
		// The sub-spec first gets its own description while keeping F1/A1 and its link to MS8.
		ChangeSpecInfo own = new ChangeSpecInfo();
		own.setFactoryName("F1");
		own.setAreaName("A1");
		own.setSuperMachineName("MS8");
		own.setDescription("chamber");
		own.setMachineStateModelName("Machine");
		MachineServiceProxy.getMachineSpecService().changeSpec(new MachineSpecKey("MS8-1"), own, "admin", "");

		ChangeSpecInfo change = new ChangeSpecInfo();
		change.setFactoryName("F2");
		change.setAreaName("A2");
		change.setDescription("moved");
		change.setMachineStateModelName("Machine");
		// Moving MS8 then changes the sub-spec's area but must not overwrite its description with
		// moved.
		MachineServiceProxy.getMachineSpecService().changeSpec(new MachineSpecKey("MS8"), change, "admin", "");
		MachineSpec sub = MachineServiceProxy.getMachineSpecService().selectByKey(new MachineSpecKey("MS8-1"));
		assertEquals("A2", sub.getAreaName());
		assertEquals("chamber", sub.getDescription());
	}

	/** A machine taken into scheduled downtime returns to StandBy. */
	@Test
	public void scheduledDownReturnsToStandBy()
	{
		createSpec("MS9", null);
		// Both moves are allowed, and each call returns the machine already in its new E10 state.
		assertEquals("ScheduledDown", makeE10State("MS9", "ScheduledDown").getE10State());
		assertEquals("StandBy", makeE10State("MS9", "StandBy").getE10State());
	}

	/** An event given a time key older than the machine's last one is stored under a later key. */
	@Test
	public void olderEventTimeKeyIsIncreased()
	{
		createSpec("MS0", null);
		String created = machine("MS0").getLastEventTimeKey();
		EventInfo eventInfo = event("op");
		// Fixed time key that the test expects to sort before the key recorded at creation.
		eventInfo.setEventTimeKey("20000101000000000000");
		MachineServiceProxy.getMachineService().setEvent(key("MS0"), eventInfo, new SetEventInfo());
		// Keys are compared as strings; the stored key must come after the Create key even though
		// the event asked for an earlier one.
		assertTrue(machine("MS0").getLastEventTimeKey().compareTo(created) > 0);
	}
}
