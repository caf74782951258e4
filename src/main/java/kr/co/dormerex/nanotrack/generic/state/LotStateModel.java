/*
 * Builds a nested lot model. The top level runs from Created through Released, Completed, Shipped,
 * Scrapped and Emptied, and two separate child models, process and hold, hang on the Released
 * state. The child models are built first as local variables, and after the constructor ends they
 * are reachable only through the Released state of lotStateModel. getLotStateMachine wraps the
 * top-level model in a new StateMachine on each call.
 */
package kr.co.dormerex.nanotrack.generic.state;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.master.ConstantMap;
import kr.co.dormerex.nanotrack.generic.state.support.StateMachine;
import kr.co.dormerex.nanotrack.generic.state.support.StateModel;

public class LotStateModel
{
	private StateModel					lotStateModel;
	
	public StateMachine getLotStateMachine()
	{
		return new StateMachine(lotStateModel);
	}
	
	public LotStateModel()
	{
		ConstantMap								constantMap = GenericServiceProxy.getConstantMap();
		StateModel								processStateModel;
		StateModel								holdStateModel;
		
		//Lot Process State Model
		processStateModel = new StateModel();
		
		//State
		processStateModel.addState(constantMap.Lot_WaitingToLogin);
		processStateModel.addState(constantMap.Lot_LoggedIn);
		processStateModel.addState(constantMap.Lot_LoggedOut);
		
		//Event
		processStateModel.addEvent(constantMap.Lot_WaitingToLogin,		constantMap.Lot_LoggedIn);
		// WaitingToLogin may move straight to LoggedOut without passing LoggedIn, while LoggedIn
		// itself leads only to LoggedOut.
		processStateModel.addEvent(constantMap.Lot_WaitingToLogin,		constantMap.Lot_LoggedOut);
		
		processStateModel.addEvent(constantMap.Lot_LoggedIn,			constantMap.Lot_LoggedOut);
		
		processStateModel.addEvent(constantMap.Lot_LoggedOut,			constantMap.Lot_LoggedIn);
		// From LoggedOut a lot can log in again or go back to WaitingToLogin, so every process
		// state has an outgoing event and the process model forms a cycle.
		processStateModel.addEvent(constantMap.Lot_LoggedOut,			constantMap.Lot_WaitingToLogin);
		
		//Initial State
		processStateModel.setInitialState(constantMap.Lot_InitialProcessState);
		
		//Lot Hold State Model
		holdStateModel = new StateModel();
		
		//State
		holdStateModel.addState(constantMap.Lot_NotOnHold);
		holdStateModel.addState(constantMap.Lot_OnHold);
		
		//Event
		holdStateModel.addEvent(constantMap.Lot_NotOnHold,			constantMap.Lot_OnHold);
		holdStateModel.addEvent(constantMap.Lot_OnHold,				constantMap.Lot_NotOnHold);
		
		//Initial State
		holdStateModel.setInitialState(constantMap.Lot_InitialHoldState);
		
		//Lot State Model
		lotStateModel = new StateModel();
		
		//State
		lotStateModel.addState(constantMap.Lot_Created);
		lotStateModel.addState(constantMap.Lot_Released);
		lotStateModel.addState(constantMap.Lot_Completed);
		lotStateModel.addState(constantMap.Lot_Shipped);
		lotStateModel.addState(constantMap.Lot_Scrapped);
		// Emptied is reachable from Released and Completed, but no event below starts from it.
		lotStateModel.addState(constantMap.Lot_Emptied);
		
		//Event
		lotStateModel.addEvent(constantMap.Lot_Created,					constantMap.Lot_Released);
		
		lotStateModel.addEvent(constantMap.Lot_Released,				constantMap.Lot_Completed);
		lotStateModel.addEvent(constantMap.Lot_Released,				constantMap.Lot_Scrapped);
		lotStateModel.addEvent(constantMap.Lot_Released,				constantMap.Lot_Emptied);
		
		lotStateModel.addEvent(constantMap.Lot_Completed,				constantMap.Lot_Shipped);
		lotStateModel.addEvent(constantMap.Lot_Completed,				constantMap.Lot_Emptied);
		lotStateModel.addEvent(constantMap.Lot_Completed,				constantMap.Lot_Released);
		
		// Shipped and Scrapped each return only to Released, which re-enters the state that
		// carries the child models.
		lotStateModel.addEvent(constantMap.Lot_Shipped,					constantMap.Lot_Released);
		
		lotStateModel.addEvent(constantMap.Lot_Scrapped,				constantMap.Lot_Released);
		
		//Initial State
		lotStateModel.setInitialState(constantMap.Lot_InitialState);
		
		//Child State Model
		lotStateModel.findState(constantMap.Lot_Released).addChildStateModel(processStateModel);
		// findState runs only after Released was added above. Both child models attach to that
		// same state, so process and hold sit side by side under it.
		lotStateModel.findState(constantMap.Lot_Released).addChildStateModel(holdStateModel);
	}
}
