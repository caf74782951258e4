/*
 * JUnit tests for the port spec and port services, run through their proxies after
 * ProgramContext.start. Every port belongs to machine PM; createSpec makes a Loader spec in F1
 * with the given state model or none, and with it the port row. Tests change states, access mode
 * and transfer state, record and undo events, and check the port row and its history ordered by
 * time key. Each test uses its own port name.
 */
package kr.co.dormerex.nanotrack.port;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.port.management.data.Port;
import kr.co.dormerex.nanotrack.port.management.data.PortHistory;
import kr.co.dormerex.nanotrack.port.management.data.PortKey;
import kr.co.dormerex.nanotrack.port.management.data.PortSpec;
import kr.co.dormerex.nanotrack.port.management.data.PortSpecKey;
import kr.co.dormerex.nanotrack.port.management.info.MakeAccessModeInfo;
import kr.co.dormerex.nanotrack.port.management.info.MakeE10StateInfo;
import kr.co.dormerex.nanotrack.port.management.info.MakePortStateByStateInfo;
import kr.co.dormerex.nanotrack.port.management.info.MakePortStateInfo;
import kr.co.dormerex.nanotrack.port.management.info.MakeTransferStateInfo;
import kr.co.dormerex.nanotrack.port.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.port.management.info.UndoInfo;
import kr.co.dormerex.nanotrack.portspec.management.info.ChangeSpecInfo;
import kr.co.dormerex.nanotrack.portspec.management.info.CreateInfo;

import org.junit.BeforeClass;
import org.junit.Test;

public class PortServiceTest
{
	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
	}

	private static EventInfo event()
	{
		EventInfo eventInfo = new EventInfo();
		eventInfo.setEventUser("op");
		return eventInfo;
	}

	private static PortKey key(String portName)
	{
		PortKey key = new PortKey();
		key.setMachineName("PM");
		key.setPortName(portName);
		return key;
	}

	/**
	 * Tests that make no port state changes pass a null state model.
	 */
	private static void createSpec(String portName, String stateModelName)
	{
		CreateInfo info = new CreateInfo();
		info.setMachineName("PM");
		info.setPortName(portName);
		info.setFactoryName("F1");
		info.setPortType("Loader");
		info.setPortStateModelName(stateModelName);
		PortServiceProxy.getPortSpecService().create(info, "admin", "new");
	}

	private static Port port(String portName)
	{
		return PortServiceProxy.getPortService().selectByKey(key(portName));
	}

	private static List<PortHistory> history(String portName)
	{
		return PortServiceProxy.getPortHistoryService().select("WHERE machineName = ? AND portName = ? ORDER BY timeKey", new Object[] { "PM", portName });
	}

	/** A spec creates its port in the model's initial state; changeSpec moves both; remove takes both. */
	@Test
	public void specCreateChangeAndRemove()
	{
		createSpec("P1", "Port");
		// With the Port model the new port starts Up, in Auto access mode and ReadyToLoad.
		Port port = port("P1");
		assertEquals("Up", port.getPortStateName());
		assertEquals("Auto", port.getAccessMode());
		assertEquals("ReadyToLoad", port.getTransferState());
		assertEquals("Create", history("P1").get(0).getEventName());

		ChangeSpecInfo change = new ChangeSpecInfo();
		change.setFactoryName("F2");
		change.setPortType("Unloader");
		PortSpecKey specKey = new PortSpecKey("PM", "P1");
		PortServiceProxy.getPortSpecService().changeSpec(specKey, change, "admin", "");
		PortSpec spec = PortServiceProxy.getPortSpecService().selectByKey(specKey);
		assertEquals("Unloader", spec.getPortType());
		assertEquals("F2", port("P1").getFactoryName());
		// Two spec history rows: create and changeSpec.
		assertEquals(2, PortServiceProxy.getPortSpecHistoryService().select("WHERE machineName = ? AND portName = ?", new Object[] { "PM", "P1" }).size());

		// remove deletes the port as well, so reading it afterwards raises NotFoundSignal.
		PortServiceProxy.getPortSpecService().remove(specKey);
		try
		{
			port("P1");
			fail("the port goes with its spec");
		}
		catch (NotFoundSignal expected)
		{
		}
	}

	/** E10, access mode, transfer state and state model changes are stored with history; a move the model forbids is refused. */
	@Test
	public void stateChangesWithHistory()
	{
		createSpec("P2", "Port");
		MakeE10StateInfo e10 = new MakeE10StateInfo();
		e10.setE10State("Productive");
		assertEquals("Productive", PortServiceProxy.getPortService().makeE10State(key("P2"), event(), e10).getE10State());
		MakeAccessModeInfo mode = new MakeAccessModeInfo();
		mode.setAccessMode("Manual");
		PortServiceProxy.getPortService().makeAccessMode(key("P2"), event(), mode);

		MakeTransferStateInfo transfer = new MakeTransferStateInfo();
		transfer.setTransferState("Processing");
		try
		{
			// ReadyToLoad cannot go straight to Processing; the refused call writes no history,
			// while ReservedToLoad is then allowed.
			PortServiceProxy.getPortService().makeTransferState(key("P2"), event(), transfer);
			fail("ReadyToLoad cannot go to Processing");
		}
		catch (InvalidStateTransitionSignal expected)
		{
		}
		transfer.setTransferState("ReservedToLoad");
		PortServiceProxy.getPortService().makeTransferState(key("P2"), event(), transfer);

		MakePortStateInfo byEvent = new MakePortStateInfo();
		byEvent.setPortEventName("Fail");
		// The Fail event takes the port Down and sets E10 to UnScheduledDown.
		Port down = PortServiceProxy.getPortService().makePortState(key("P2"), event(), byEvent);
		assertEquals("Down", down.getPortStateName());
		assertEquals("UnScheduledDown", down.getE10State());
		MakePortStateByStateInfo byState = new MakePortStateByStateInfo();
		byState.setPortStateName("Up");
		// Asking for Up from Down finds the Repair event, which also returns E10 to StandBy, as
		// checked below.
		assertEquals("Repair", PortServiceProxy.getPortService().makePortStateByState(key("P2"), event(), byState).getPortEventName());

		Port port = port("P2");
		assertEquals("Manual", port.getAccessMode());
		assertEquals("ReservedToLoad", port.getTransferState());
		assertEquals("StandBy", port.getE10State());
		List<PortHistory> history = history("P2");
		// Six rows: Create, MakeE10State, MakeAccessMode, MakeTransferState, MakePortState and
		// MakePortStateByState.
		assertEquals(6, history.size());
		assertEquals("MakeAccessMode", history.get(2).getEventName());
	}

	/** setEvent records an event; undo cancels it and restores the port; only the last event can be undone. */
	@Test
	public void setEventAndUndo()
	{
		createSpec("P3", null);
		MakeAccessModeInfo mode = new MakeAccessModeInfo();
		mode.setAccessMode("Manual");
		// The time key of the access mode change is what undo must restore later.
		String changed = PortServiceProxy.getPortService().makeAccessMode(key("P3"), event(), mode).getLastEventTimeKey();
		EventInfo eventInfo = event();
		eventInfo.setEventName("Inspect");
		// setEvent leaves the access mode Manual and only records Inspect.
		Port inspected = PortServiceProxy.getPortService().setEvent(key("P3"), eventInfo, new SetEventInfo());
		assertEquals("Manual", inspected.getAccessMode());

		UndoInfo undo = new UndoInfo();
		// With an event name set, the undo row is stored as Reverse, at history index 3 after
		// Create, MakeAccessMode and Inspect.
		undo.setEventName("Reverse");
		// The first undo cancels the latest event, Inspect, and returns that event's key.
		assertEquals(inspected.getLastEventTimeKey(), PortServiceProxy.getPortService().undo(key("P3"), event(), undo).getCanceledTimeKey());
		Port port = port("P3");
		assertEquals(changed, port.getLastEventTimeKey());
		assertEquals("MakeAccessMode", port.getLastEventName());
		assertEquals("Reverse", history("P3").get(3).getEventName());

		// A second undo cancels the next event still in force, MakeAccessMode, which brings back
		// Auto and Create.
		PortServiceProxy.getPortService().undo(key("P3"), event(), new UndoInfo());
		assertEquals("Auto", port("P3").getAccessMode());
		assertEquals("Create", port("P3").getLastEventName());
	}

	/** An undo whose cancelled history row is not the port's last event is refused and changes nothing. */
	@Test
	public void undoNeedsTheLastEventInHistory()
	{
		createSpec("P4", null);
		Port port = port("P4");
		// Overwriting the port's last time key through update makes it differ from the key of the
		// last history row.
		port.setLastEventTimeKey("20000101000000000000");
		PortServiceProxy.getPortService().update(port);
		try
		{
			// undo then fails with MismatchedEventTimeKeyException; the Create row keeps flag A
			// and no undo row is added.
			PortServiceProxy.getPortService().undo(key("P4"), event(), new UndoInfo());
			fail("the history does not end with the port's last event");
		}
		catch (FrameworkErrorSignal e)
		{
			assertEquals("MismatchedEventTimeKeyException", e.getKey());
		}
		assertEquals("A", history("P4").get(0).getCancelFlag());
		assertEquals(1, history("P4").size());
	}

	/** A port spec is checked out and in only by the same user. */
	@Test
	public void specCheckOutAndIn()
	{
		createSpec("P5", null);
		PortSpecKey specKey = new PortSpecKey("PM", "P5");
		// While eng holds the check-out, another user's check-out fails with
		// AlreadyCheckedOutException and the holder stays eng.
		PortServiceProxy.getPortSpecService().checkOut(specKey, "eng", "");
		try
		{
			PortServiceProxy.getPortSpecService().checkOut(specKey, "other", "");
			fail("the spec is checked out by eng");
		}
		catch (FrameworkErrorSignal e)
		{
			assertEquals("AlreadyCheckedOutException", e.getKey());
		}
		assertEquals("eng", PortServiceProxy.getPortSpecService().selectByKey(specKey).getCheckOutUser());
		PortServiceProxy.getPortSpecService().checkIn(specKey, "eng", "");
		assertEquals("CheckedIn", PortServiceProxy.getPortSpecService().selectByKey(specKey).getCheckState());
	}

	/** A port taken into scheduled downtime returns to StandBy. */
	@Test
	public void scheduledDownReturnsToStandBy()
	{
		createSpec("P9", "Port");
		MakeE10StateInfo e10 = new MakeE10StateInfo();
		e10.setE10State("ScheduledDown");
		PortServiceProxy.getPortService().makeE10State(key("P9"), event(), e10);
		// The e10 object is reused, with its state changed to StandBy for the second call.
		e10.setE10State("StandBy");
		assertEquals("StandBy", PortServiceProxy.getPortService().makeE10State(key("P9"), event(), e10).getE10State());
	}
}
