/*
 * Builds the product request plan model: a top-level model of Created, Released and Completed,
 * with a two-state hold model attached as a child of Released. The hold model is local to the
 * constructor and survives only as that child. getProductRequestPlanStateMachine returns a new
 * StateMachine over the top-level model on each call.
 */
package kr.co.dormerex.nanotrack.generic.state;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.master.ConstantMap;
import kr.co.dormerex.nanotrack.generic.state.support.StateMachine;
import kr.co.dormerex.nanotrack.generic.state.support.StateModel;

public class ProductRequestPlanStateModel
{
	private StateModel					productRequestPlanStateModel;
		
	public StateMachine getProductRequestPlanStateMachine()
	{
		return new StateMachine(productRequestPlanStateModel);
	}
	
	public ProductRequestPlanStateModel()
	{
		ConstantMap 							constantMap = GenericServiceProxy.getConstantMap();
		StateModel 								holdStateModel;	
		
		//Product Request Plan Hold State Model
		holdStateModel = new StateModel();
		
		//State
		holdStateModel.addState(constantMap.Prq_NotOnHold);
		holdStateModel.addState(constantMap.Prq_OnHold);
		
		//Event
		holdStateModel.addEvent(constantMap.Prq_NotOnHold,          	constantMap.Prq_OnHold);
		// The hold model's initial state is set directly to Prq_OnHold rather than from an
		// initial-state constant, whereas the product request model starts its hold model at
		// Prq_NotOnHold.
		holdStateModel.addEvent(constantMap.Prq_OnHold,             	constantMap.Prq_NotOnHold);
		
		//Initial State
		holdStateModel.setInitialState(constantMap.Prq_OnHold);
		
		//Product Request Plan State Model
		productRequestPlanStateModel = new StateModel();
		
		//State
		productRequestPlanStateModel.addState(constantMap.Prq_Created);
		// Created is added as a state, but no event below starts or ends at it, and the initial
		// state is Released.
		productRequestPlanStateModel.addState(constantMap.Prq_Released);
		productRequestPlanStateModel.addState(constantMap.Prq_Completed);
		
		//Event
		productRequestPlanStateModel.addEvent(constantMap.Prq_Released,				constantMap.Prq_Completed);
		productRequestPlanStateModel.addEvent(constantMap.Prq_Completed,			constantMap.Prq_Released);
		
		//Initial State
		productRequestPlanStateModel.setInitialState(constantMap.Prq_Released);
		
		//Child State Model
		productRequestPlanStateModel.findState(constantMap.Prq_Released).addChildStateModel(holdStateModel);
	}
}
