/*
 * Builds the two-state consumable model once, in the constructor, from values in the shared
 * constant map, and hands out state machines over it. The model has the states NotAvailable and
 * Available, with one event each way between them, and takes its initial state from
 * Cons_InitialState.
 */
package kr.co.dormerex.nanotrack.generic.state;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.master.ConstantMap;
import kr.co.dormerex.nanotrack.generic.state.support.StateMachine;
import kr.co.dormerex.nanotrack.generic.state.support.StateModel;

public class ConsumableStateModel
{
	private StateModel					consumableStateModel;
	
	/**
	 * Each call constructs a new StateMachine on the one model built by the constructor.
	 */
	public StateMachine getConsumableStateMachine()
	{
		return new StateMachine(consumableStateModel);
	}
	
	public ConsumableStateModel()
	{
		ConstantMap constantMap = GenericServiceProxy.getConstantMap();
		consumableStateModel = new StateModel();
				
		//State
		consumableStateModel.addState(constantMap.Cons_NotAvailable);
		consumableStateModel.addState(constantMap.Cons_Available);
		
		//Event
		consumableStateModel.addEvent(constantMap.Cons_NotAvailable,	constantMap.Cons_Available);
		consumableStateModel.addEvent(constantMap.Cons_Available,		constantMap.Cons_NotAvailable);
		
		//Initial State
		consumableStateModel.setInitialState(constantMap.Cons_InitialState);
	}
}
