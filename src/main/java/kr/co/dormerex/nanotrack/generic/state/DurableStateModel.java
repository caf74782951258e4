/*
 * Builds the durable model in the constructor from constant map values, and getDurableStateMachine
 * returns a new StateMachine over that model on each call. It has four states. NotAvailable,
 * Available and InUse can each reach Scrapped, and InUse is reached only from Available.
 */
package kr.co.dormerex.nanotrack.generic.state;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.master.ConstantMap;
import kr.co.dormerex.nanotrack.generic.state.support.StateMachine;
import kr.co.dormerex.nanotrack.generic.state.support.StateModel;

public class DurableStateModel
{
	private StateModel					durableStateModel;
	
	public StateMachine getDurableStateMachine()
	{
		return new StateMachine(durableStateModel);
	}

	public DurableStateModel()
	{
		ConstantMap constantMap = GenericServiceProxy.getConstantMap();
		durableStateModel = new StateModel();		
		
		//State
		durableStateModel.addState(constantMap.Dur_NotAvailable);
		durableStateModel.addState(constantMap.Dur_Available);
		durableStateModel.addState(constantMap.Dur_InUse);
		// Scrapped is added as a state, but no event below starts from it, so it has no outgoing
		// transition in this model.
		durableStateModel.addState(constantMap.Dur_Scrapped);
		
		//Event
		durableStateModel.addEvent(constantMap.Dur_NotAvailable,		constantMap.Dur_Available);
		durableStateModel.addEvent(constantMap.Dur_NotAvailable,		constantMap.Dur_Scrapped);

		durableStateModel.addEvent(constantMap.Dur_Available,			constantMap.Dur_NotAvailable);
		durableStateModel.addEvent(constantMap.Dur_Available,			constantMap.Dur_InUse);
		durableStateModel.addEvent(constantMap.Dur_Available,			constantMap.Dur_Scrapped);
		
		durableStateModel.addEvent(constantMap.Dur_InUse,				constantMap.Dur_Available);
		durableStateModel.addEvent(constantMap.Dur_InUse,				constantMap.Dur_Scrapped);
		
		//Initial State
		durableStateModel.setInitialState(constantMap.Dur_InitialState);
	}
}
