/*
 * Validates single-attribute machine state changes against state machines held by the shared state
 * model manager. Each method casts the record to Machine, checks the move from its present value
 * to the requested one, writes the new value into that same object and returns it. When the check
 * fails it throws InvalidStateTransitionSignal and does not touch the field. The communication and
 * E10 policies call these helpers unless their validation flag is "N".
 */
package kr.co.dormerex.nanotrack.machine.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.state.support.StateMachine;
import kr.co.dormerex.nanotrack.machine.management.data.Machine;
import kr.co.dormerex.nanotrack.port.management.policy.AbstractPortPolicy;

public abstract class AbstractMachinePolicy extends AbstractPortPolicy 
{
	protected DataInfo makeMachineE10State(DataInfo data, String e10State) 
			throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal
	{
		Machine newData = (Machine) data;
		// E10 moves are checked against the E10 state machine of the machine state model; the
		// communication method uses a separate machine.
		StateMachine stateMachine = GenericServiceProxy.getStateModelManager().getMachineStateModel().getE10StateMachine();
		
		// The current value is passed first and the target second; && short-circuits, so
		// changeState runs only after changeStateRaw returns true, and a false from either throws
		// with the key, current and requested value.
		if(stateMachine.changeStateRaw(newData.getE10State()) && stateMachine.changeState(e10State))
		{
			newData.setE10State(e10State);
		}
		else
			throw new InvalidStateTransitionSignal(ObjectUtil.getString(newData.getKey()), newData.getE10State(), e10State);
		
		return newData;
	}
	
	protected  DataInfo makeCommunicationState(DataInfo data, String communicationState) 
			throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal
	{
		Machine newData = (Machine) data;
		// Same check as makeMachineE10State, against the communication state machine instead.
		StateMachine stateMachine = GenericServiceProxy.getStateModelManager().getMachineStateModel().getCommunicationStateMachine();
		
		if(stateMachine.changeStateRaw(newData.getCommunicationState()) && stateMachine.changeState(communicationState))
		{
			newData.setCommunicationState(communicationState);
		}
		else
			throw new InvalidStateTransitionSignal(ObjectUtil.getString(newData.getKey()), newData.getCommunicationState(), communicationState);
		
		return newData;
	}
}
