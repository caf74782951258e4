/*
 * Builds three separate port models in the constructor from constant map values. The first is an
 * E10 model that reuses the machine's Mac_ state constants and event set, the second a two-state
 * Manual/Auto access mode model, and the third a six-state transfer model for loading and
 * unloading. Each model has its own getter that returns a new StateMachine around it on every
 * call. None of the three has child models.
 */
package kr.co.dormerex.nanotrack.generic.state;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.master.ConstantMap;
import kr.co.dormerex.nanotrack.generic.state.support.StateMachine;
import kr.co.dormerex.nanotrack.generic.state.support.StateModel;

public class PortStateModel
{
	/**
	 * Holds the same states and events as the E10 model in the machine model, but as its own
	 * StateModel instance, so editing the addEvent calls in one file does not change the other.
	 */
	private StateModel					e10StateModel;
	private StateModel					accessModeStateModel;
	private StateModel					transferStateModel;
	
	public StateMachine getE10StateMachine()
	{
		return new StateMachine(e10StateModel);
	}
	
	public StateMachine getAccessModeStateMachine()
	{
		return new StateMachine(accessModeStateModel);
	}
	
	public StateMachine getTransferStateMachine()
	{
		return new StateMachine(transferStateModel);
	}
	
	public PortStateModel()
	{		
		ConstantMap constantMap = GenericServiceProxy.getConstantMap();
		e10StateModel = new StateModel();
		accessModeStateModel = new StateModel();
		transferStateModel = new StateModel();
		
		//E10 State Model
		
		//State
		e10StateModel.addState(constantMap.Mac_StandBy);
		e10StateModel.addState(constantMap.Mac_Productive);
		e10StateModel.addState(constantMap.Mac_Engineering);
		// As in the machine model, ScheduledDown can leave only back to StandBy.
		e10StateModel.addState(constantMap.Mac_ScheduledDown);
		e10StateModel.addState(constantMap.Mac_UnscheduledDown);
		e10StateModel.addState(constantMap.Mac_NonScheduled);
	
		//Event
		e10StateModel.addEvent(constantMap.Mac_StandBy,              		constantMap.Mac_StandBy);
		e10StateModel.addEvent(constantMap.Mac_StandBy, 					constantMap.Mac_Productive);
		e10StateModel.addEvent(constantMap.Mac_StandBy, 					constantMap.Mac_UnscheduledDown);
		e10StateModel.addEvent(constantMap.Mac_StandBy, 					constantMap.Mac_ScheduledDown);
		e10StateModel.addEvent(constantMap.Mac_StandBy, 					constantMap.Mac_NonScheduled);
		
		// Same-state events are registered for StandBy and Productive, matching the machine model.
		e10StateModel.addEvent(constantMap.Mac_Productive,              	constantMap.Mac_Productive);
		e10StateModel.addEvent(constantMap.Mac_Productive,					constantMap.Mac_StandBy);
		e10StateModel.addEvent(constantMap.Mac_Productive,					constantMap.Mac_UnscheduledDown);
		
		e10StateModel.addEvent(constantMap.Mac_Engineering,					constantMap.Mac_UnscheduledDown);
		
		e10StateModel.addEvent(constantMap.Mac_UnscheduledDown,				constantMap.Mac_StandBy);
		e10StateModel.addEvent(constantMap.Mac_UnscheduledDown,				constantMap.Mac_Productive);
		e10StateModel.addEvent(constantMap.Mac_UnscheduledDown,				constantMap.Mac_Engineering);
		
		e10StateModel.addEvent(constantMap.Mac_NonScheduled,                constantMap.Mac_StandBy);
		
		e10StateModel.addEvent(constantMap.Mac_ScheduledDown,				constantMap.Mac_StandBy);
		
		//Initial State
		e10StateModel.setInitialState(constantMap.Mac_InitialE10State);
		
		//Access Mode State Model
		
		//State
		accessModeStateModel.addState(constantMap.Port_Manual);
		accessModeStateModel.addState(constantMap.Port_Auto);
		
		//Event
		accessModeStateModel.addEvent(constantMap.Port_Manual,              constantMap.Port_Auto);
		
		accessModeStateModel.addEvent(constantMap.Port_Auto,                constantMap.Port_Manual);
		
		//Initial State
		accessModeStateModel.setInitialState(constantMap.Port_InitialAccessMode);
		
		//Transfer State Model
		
		//State
		transferStateModel.addState(constantMap.Port_ReadyToLoad);
		transferStateModel.addState(constantMap.Port_ReservedToLoad);
		transferStateModel.addState(constantMap.Port_ReadyToProcess);
		transferStateModel.addState(constantMap.Port_Processing);
		transferStateModel.addState(constantMap.Port_ReadyToUnload);
		transferStateModel.addState(constantMap.Port_ReservedToUnload);
		
		//Event
		transferStateModel.addEvent(constantMap.Port_ReadyToLoad,				constantMap.Port_ReservedToLoad);
		
		transferStateModel.addEvent(constantMap.Port_ReservedToLoad,			constantMap.Port_ReadyToProcess);
		
		transferStateModel.addEvent(constantMap.Port_ReadyToProcess,			constantMap.Port_Processing);
		// ReadyToProcess may skip Processing and go directly to ReadyToUnload.
		transferStateModel.addEvent(constantMap.Port_ReadyToProcess,			constantMap.Port_ReadyToUnload);
		
		transferStateModel.addEvent(constantMap.Port_Processing,				constantMap.Port_ReadyToUnload);
		
		transferStateModel.addEvent(constantMap.Port_ReadyToUnload,				constantMap.Port_ReservedToUnload);
		// ReadyToUnload may fall back to ReadyToProcess, which allows another pass through
		// Processing before unloading.
		transferStateModel.addEvent(constantMap.Port_ReadyToUnload,				constantMap.Port_ReadyToProcess);
		
		// ReservedToUnload is the only way back to ReadyToLoad, and it closes the cycle. Each
		// transfer state has exactly one entering event, except ReadyToProcess and ReadyToUnload,
		// which have two each.
		transferStateModel.addEvent(constantMap.Port_ReservedToUnload,			constantMap.Port_ReadyToLoad);
		
		//Initial State
		transferStateModel.setInitialState(constantMap.Port_InitialTransferState);
	}
}
