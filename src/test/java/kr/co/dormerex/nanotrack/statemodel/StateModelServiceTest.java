/*
 * Tests the state model service against a context started once per class. A model is inserted,
 * then states and events are added under its key, read back, replaced and removed. Removing the
 * model, or one state, must also take the rows that depend on it. A missing row shows up as
 * NotFoundSignal and a repeated event name as DuplicateNameSignal. Each test uses its own model
 * name (SM1, SM2), so the two tests can share the started context.
 */
package kr.co.dormerex.nanotrack.statemodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.statemodel.management.StateModelService;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModel;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModelEvent;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModelKey;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModelState;

import org.junit.BeforeClass;
import org.junit.Test;

public class StateModelServiceTest
{
	@BeforeClass
	public static void start()
	{
		// Runs once before any test; every service call below depends on it having run.
		ProgramContext.start();
	}

	/**
	 * The resource state is always InService and only the E10 state varies, so an assertion on the
	 * E10 value tells whether a state was replaced.
	 */
	private static StateModelState state(String e10State)
	{
		StateModelState state = new StateModelState();
		state.setResourceState("InService");
		state.setE10State(e10State);
		return state;
	}

	private static StateModelEvent event(String oldStateName, String newStateName)
	{
		StateModelEvent event = new StateModelEvent();
		event.setOldStateName(oldStateName);
		event.setNewStateName(newStateName);
		return event;
	}

	/** A model's states and events are added, found, changed and removed, and then the model. */
	@Test
	public void modelStatesAndEvents()
	{
		StateModelService service = StateModelServiceProxy.getStateModelService();
		StateModel model = new StateModel();
		// The name is set on the key the model already holds, and that same key object addresses
		// every later call.
		model.getKey().setStateModelName("SM1");
		model.setInitialState("Wait");
		service.insert(model);
		StateModelKey key = model.getKey();

		service.addState(key, "Wait", state("StandBy"));
		service.addState(key, "Work", state("StandBy"));
		// setState replaces Work rather than adding to it: the E10 state becomes Productive and
		// the state count stays at 2.
		service.setState(key, "Work", state("Productive"));
		assertEquals("Productive", service.findState(key, "Work").getE10State());
		assertEquals(2, service.allStates(key).size());

		service.addEvent(key, "Go", event("Wait", "Work"));
		service.addEvent(key, "Stop", event("Work", "Wait"));
		// Stop is replaced by Work to Work, so its new state reads Work; after Stop is removed
		// only Go is left, giving 1.
		service.setEvent(key, "Stop", event("Work", "Work"));
		assertEquals("Work", service.findEvent(key, "Stop").getNewStateName());
		service.removeEvent(key, "Stop");
		assertEquals(1, service.allEvents(key).size());
		try
		{
			// Go still exists, so this must throw DuplicateNameSignal; fail is reached only if it
			// does not throw.
			service.addEvent(key, "Go", event("Work", "Wait"));
			fail("Go exists");
		}
		catch (DuplicateNameSignal expected)
		{
		}

		// After the model goes, both its states and its events must give NotFoundSignal.
		service.remove(key);
		try
		{
			service.allStates(key);
			fail("the model's states go with it");
		}
		catch (NotFoundSignal expected)
		{
		}
		try
		{
			service.findEvent(key, "Go");
			fail("the model's events go with it");
		}
		catch (NotFoundSignal expected)
		{
		}
	}

	/** Removing a state takes the events that lead from or to it. */
	@Test
	public void removeStateTakesItsEvents()
	{
		StateModelService service = StateModelServiceProxy.getStateModelService();
		StateModel model = new StateModel();
		model.getKey().setStateModelName("SM2");
		model.setInitialState("Wait");
		service.insert(model);
		StateModelKey key = model.getKey();
		service.addState(key, "Wait", state("StandBy"));
		service.addState(key, "Work", state("Productive"));
		service.addEvent(key, "Go", event("Wait", "Work"));

		// Work is Go's target, so removing it leaves 1 state and makes Go unfindable.
		service.removeState(key, "Work");
		assertEquals(1, service.allStates(key).size());
		try
		{
			service.findEvent(key, "Go");
			fail("the state's events go with it");
		}
		catch (NotFoundSignal expected)
		{
		}
	}
}
