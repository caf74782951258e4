/*
 * Walks the lot state machine from the started context through accepted and refused transitions;
 * changeState returns whether the move was taken. After LoggedIn and OnHold the test expects child
 * machine 0 to hold the process state and child machine 1 to hold the hold state.
 */
package kr.co.dormerex.nanotrack.generic.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.state.support.StateMachine;

import org.junit.Test;

/** A state machine takes a registered transition and refuses any other. */
public class StateModelManagerTest
{
	@Test
	public void lotStateMachineAcceptsValidAndRejectsInvalidTransitions()
	{
		ProgramContext.start();
		StateMachine lot = GenericServiceProxy.getStateModelManager().getLotStateModel().getLotStateMachine();
		assertEquals("Created", lot.getCurrentState().getStateName());
		// Shipped is refused from Created, so the lot must be Released first.
		assertFalse(lot.changeState("Shipped"));
		assertTrue(lot.changeState("Released"));

		assertTrue(lot.changeState("LoggedIn"));
		// Going back to WaitingToLogin is refused once the lot is LoggedIn.
		assertFalse(lot.changeState("WaitingToLogin"));
		assertEquals("LoggedIn", lot.findChildStateMachine(0).getCurrentState().getStateName());
		assertTrue(lot.changeState("OnHold"));
		assertEquals("OnHold", lot.findChildStateMachine(1).getCurrentState().getStateName());
	}
}
