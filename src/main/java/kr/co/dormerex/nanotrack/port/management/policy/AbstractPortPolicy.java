/*
 * Shared helpers for port policies that move one of a port's state fields (E10, access mode or
 * transfer state) through its own state machine from the port state model. Each helper casts the
 * data to Port, seeds the machine with the port's current value, and asks it to move to the
 * target. Only on success does it write the target onto the same Port object, which it also
 * returns. Subclasses call these helpers when validation is wanted.
 */
package kr.co.dormerex.nanotrack.port.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;
import kr.co.dormerex.nanotrack.generic.state.support.StateMachine;
import kr.co.dormerex.nanotrack.port.management.data.Port;

public abstract class AbstractPortPolicy extends CommonPolicy{
	protected DataInfo makePortE10State(DataInfo data, String e10State) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal
	{
		Port newData = (Port)data;
		StateMachine stateMachine = GenericServiceProxy.getStateModelManager().getPortStateModel().getE10StateMachine();
		// changeStateRaw seeds the machine with the stored state before changeState tests the
		// move; if seeding fails, the move is never tried. Either failure leaves the port
		// untouched and throws InvalidStateTransitionSignal with the port key and the current and
		// target states.
		if ( !stateMachine.changeStateRaw(newData.getE10State()) || !stateMachine.changeState(e10State) )
			throw new InvalidStateTransitionSignal(
					ObjectUtil.getString(newData.getKey()), newData.getE10State(), e10State);
		
		newData.setE10State(e10State);
		// Returns the object that was passed in, now updated; the policies in this package ignore
		// the return value.
		return newData;
	}
	
	protected DataInfo makeAccessMode(DataInfo data, String accessMode) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal
	{
		Port newData = (Port)data;
		StateMachine stateMachine = GenericServiceProxy.getStateModelManager().getPortStateModel().getAccessModeStateMachine();
		// Same seed-then-move check as makePortE10State, run against the access-mode machine.
		if ( !stateMachine.changeStateRaw(newData.getAccessMode()) || !stateMachine.changeState(accessMode) )
			throw new InvalidStateTransitionSignal(
					ObjectUtil.getString(newData.getKey()), newData.getAccessMode(), accessMode);
		
		newData.setAccessMode(accessMode);
		return newData;
	}
	
	protected DataInfo makeTransferState(DataInfo data, String transferState) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal
	{
		Port newData = (Port)data;
		StateMachine stateMachine = GenericServiceProxy.getStateModelManager().getPortStateModel().getTransferStateMachine();
		// Same seed-then-move check, run against the transfer-state machine.
		if ( !stateMachine.changeStateRaw(newData.getTransferState()) || !stateMachine.changeState(transferState) )
			throw new InvalidStateTransitionSignal(
					ObjectUtil.getString(newData.getKey()), newData.getTransferState(), transferState);
		
		newData.setTransferState(transferState);
		return newData;
	}
}
