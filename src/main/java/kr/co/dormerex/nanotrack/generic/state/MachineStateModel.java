/*
 * Builds two separate machine models in the constructor, an E10-style equipment model and a
 * communication model, both filled from constant map values. They share no states or events, and
 * each has its own getter that wraps its model in a new StateMachine on every call. Neither model
 * has child models.
 */
package kr.co.dormerex.nanotrack.generic.state;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.master.ConstantMap;
import kr.co.dormerex.nanotrack.generic.state.support.StateMachine;
import kr.co.dormerex.nanotrack.generic.state.support.StateModel;

public class MachineStateModel
{
	private StateModel					e10StateModel;
	private StateModel					communicationStateModel;
	
	public StateMachine getE10StateMachine()
	{
		return new StateMachine(e10StateModel);
	}
	
	public StateMachine getCommunicationStateMachine()
	{
		return new StateMachine(communicationStateModel);
	}
	
	public MachineStateModel()
	{
		ConstantMap constantMap = GenericServiceProxy.getConstantMap();
		e10StateModel = new StateModel();
		communicationStateModel = new StateModel();
		
		//E10 State Model
		
		//State
		e10StateModel.addState(constantMap.Mac_StandBy);
		e10StateModel.addState(constantMap.Mac_Productive);
		e10StateModel.addState(constantMap.Mac_Engineering);
		// ScheduledDown is entered only from StandBy and can leave only back to it.
		e10StateModel.addState(constantMap.Mac_ScheduledDown);
		e10StateModel.addState(constantMap.Mac_UnscheduledDown);
		e10StateModel.addState(constantMap.Mac_NonScheduled);
	
		//Event
		e10StateModel.addEvent(constantMap.Mac_StandBy,              		constantMap.Mac_StandBy);
		e10StateModel.addEvent(constantMap.Mac_StandBy, 					constantMap.Mac_Productive);
		e10StateModel.addEvent(constantMap.Mac_StandBy, 					constantMap.Mac_UnscheduledDown);
		e10StateModel.addEvent(constantMap.Mac_StandBy, 					constantMap.Mac_ScheduledDown);
		e10StateModel.addEvent(constantMap.Mac_StandBy, 					constantMap.Mac_NonScheduled);
		
		e10StateModel.addEvent(constantMap.Mac_Productive,             		constantMap.Mac_Productive);
		e10StateModel.addEvent(constantMap.Mac_Productive,					constantMap.Mac_StandBy);
		e10StateModel.addEvent(constantMap.Mac_Productive,					constantMap.Mac_UnscheduledDown);
		
		// Engineering is entered only from UnscheduledDown and leaves only back to it.
		e10StateModel.addEvent(constantMap.Mac_Engineering,					constantMap.Mac_UnscheduledDown);
		
		// UnscheduledDown can be reached from StandBy, Productive and Engineering. From it a
		// machine may go straight back to Productive as well as to StandBy.
		e10StateModel.addEvent(constantMap.Mac_UnscheduledDown,				constantMap.Mac_StandBy);
		e10StateModel.addEvent(constantMap.Mac_UnscheduledDown,				constantMap.Mac_Productive);
		e10StateModel.addEvent(constantMap.Mac_UnscheduledDown,				constantMap.Mac_Engineering);
		
		// NonScheduled, like ScheduledDown, is entered only from StandBy and returns only to
		// StandBy.
		e10StateModel.addEvent(constantMap.Mac_NonScheduled,                constantMap.Mac_StandBy);
		
		e10StateModel.addEvent(constantMap.Mac_ScheduledDown,				constantMap.Mac_StandBy);
		
		//Initial State
		e10StateModel.setInitialState(constantMap.Mac_InitialE10State);
		
		//Communication Status State Model
		
		//State
		communicationStateModel.addState(constantMap.Mac_OffLine);
		communicationStateModel.addState(constantMap.Mac_OnLineLocal);
		communicationStateModel.addState(constantMap.Mac_OnLineRemote);
		
		//Event
		communicationStateModel.addEvent(constantMap.Mac_OffLine, 			constantMap.Mac_OnLineLocal);
		communicationStateModel.addEvent(constantMap.Mac_OffLine,  			constantMap.Mac_OnLineRemote);
		
		communicationStateModel.addEvent(constantMap.Mac_OnLineLocal, 		constantMap.Mac_OffLine);
		communicationStateModel.addEvent(constantMap.Mac_OnLineLocal,  		constantMap.Mac_OnLineRemote);
		
		communicationStateModel.addEvent(constantMap.Mac_OnLineRemote,		constantMap.Mac_OffLine);
		communicationStateModel.addEvent(constantMap.Mac_OnLineRemote, 		constantMap.Mac_OnLineLocal);
		
		//Initial State
		communicationStateModel.setInitialState(constantMap.Mac_InitialCommunicationState);
	}
}
