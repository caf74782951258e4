/*
 * Builds the product model in three parts. The top-level life cycle runs from NotAllocated through
 * InProduction to Completed, Shipped, Scrapped or Consumed, and a process model and a hold model
 * are both attached as children of InProduction. The child models are constructor locals, built
 * and given initial states before the top-level model exists, and afterwards they are reached only
 * through InProduction. getProductStateMachine returns a new StateMachine over the top-level model
 * on each call.
 */
package kr.co.dormerex.nanotrack.generic.state;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.master.ConstantMap;
import kr.co.dormerex.nanotrack.generic.state.support.StateMachine;
import kr.co.dormerex.nanotrack.generic.state.support.StateModel;

public class ProductStateModel
{
	private StateModel					productStateModel;
	
	public StateMachine getProductStateMachine()
	{
		return new StateMachine(productStateModel);
	}
	
	public ProductStateModel()
	{
		ConstantMap 							constantMap = GenericServiceProxy.getConstantMap();
		
		StateModel 								processStateModel;
		StateModel 								holdStateModel;
		
		//Product Process State Model
		processStateModel = new StateModel();
		
		//State
		processStateModel.addState(constantMap.Prod_Traveling);
		processStateModel.addState(constantMap.Prod_Idle);
		processStateModel.addState(constantMap.Prod_Processing);
		
		//Event
		processStateModel.addEvent(constantMap.Prod_Traveling,              	constantMap.Prod_Idle);
		
		processStateModel.addEvent(constantMap.Prod_Idle,             			constantMap.Prod_Traveling);
		processStateModel.addEvent(constantMap.Prod_Idle,             			constantMap.Prod_Processing);
		// Idle lists itself as a target, which registers a same-state event for Idle.
		processStateModel.addEvent(constantMap.Prod_Idle,             			constantMap.Prod_Idle);
		
		processStateModel.addEvent(constantMap.Prod_Processing,             	constantMap.Prod_Idle);
		
		//Initial State
		processStateModel.setInitialState(constantMap.Prod_InitialProcessState);
		
		//Product Hold State Model
		holdStateModel = new StateModel();
		
		//State
		holdStateModel.addState(constantMap.Prod_NotOnHold);
		holdStateModel.addState(constantMap.Prod_OnHold);
		
		//Event
		holdStateModel.addEvent(constantMap.Prod_NotOnHold,             		constantMap.Prod_OnHold);
		holdStateModel.addEvent(constantMap.Prod_OnHold,                		constantMap.Prod_NotOnHold);
							
		//Initial State
		holdStateModel.setInitialState(constantMap.Prod_InitialHoldState);

		//Product State Model
		productStateModel = new StateModel();
		
		//State
		productStateModel.addState(constantMap.Prod_NotAllocated);
		productStateModel.addState(constantMap.Prod_Allocated);
		productStateModel.addState(constantMap.Prod_InProduction);
		productStateModel.addState(constantMap.Prod_Completed);
		productStateModel.addState(constantMap.Prod_Shipped);
		productStateModel.addState(constantMap.Prod_Scrapped);
		productStateModel.addState(constantMap.Prod_Consumed);
		
		//Event
		productStateModel.addEvent(constantMap.Prod_NotAllocated,					constantMap.Prod_Allocated);
		// NotAllocated may skip Allocated and enter InProduction directly.
		productStateModel.addEvent(constantMap.Prod_NotAllocated,					constantMap.Prod_InProduction);
							
		productStateModel.addEvent(constantMap.Prod_Allocated,						constantMap.Prod_InProduction);

		productStateModel.addEvent(constantMap.Prod_InProduction,					constantMap.Prod_Completed);
		productStateModel.addEvent(constantMap.Prod_InProduction,					constantMap.Prod_Scrapped);
		// Consumed is reachable from InProduction and Completed, but no event below starts from
		// it.
		productStateModel.addEvent(constantMap.Prod_InProduction,					constantMap.Prod_Consumed);

		productStateModel.addEvent(constantMap.Prod_Completed,						constantMap.Prod_Shipped);
		productStateModel.addEvent(constantMap.Prod_Completed,						constantMap.Prod_Consumed);

		// Shipped and Scrapped each lead only back to InProduction, the state that carries the
		// process and hold child models.
		productStateModel.addEvent(constantMap.Prod_Shipped,						constantMap.Prod_InProduction);

		productStateModel.addEvent(constantMap.Prod_Scrapped,						constantMap.Prod_InProduction);
		
		//Initial State
		productStateModel.setInitialState(constantMap.Prod_InitialState);
		
		//Child State Model
		productStateModel.findState(constantMap.Prod_InProduction).addChildStateModel(processStateModel);
		// Both findState calls run after InProduction was added, and the two child models attach
		// side by side to that same state.
		productStateModel.findState(constantMap.Prod_InProduction).addChildStateModel(holdStateModel);
	}
}
