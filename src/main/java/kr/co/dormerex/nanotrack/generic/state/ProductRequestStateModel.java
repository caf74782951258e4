/*
 * Builds the product request model: Created, Released and Completed at the top level, with a
 * NotOnHold/OnHold child model attached to Released. The hold model is a constructor local that
 * lives on only as that child. getProductRequestStateMachine wraps the top-level model in a new
 * StateMachine on each call.
 */
package kr.co.dormerex.nanotrack.generic.state;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.master.ConstantMap;
import kr.co.dormerex.nanotrack.generic.state.support.StateMachine;
import kr.co.dormerex.nanotrack.generic.state.support.StateModel;

public class ProductRequestStateModel
{
	private StateModel					productRequestStateModel;
		
	public StateMachine getProductRequestStateMachine()
	{
		return new StateMachine(productRequestStateModel);
	}
	
	public ProductRequestStateModel()
	{
		ConstantMap 							constantMap = GenericServiceProxy.getConstantMap();
		StateModel 								holdStateModel;	
		
		//Product Request Hold State Model
		holdStateModel = new StateModel();
		
		//State
		holdStateModel.addState(constantMap.Prq_NotOnHold);
		holdStateModel.addState(constantMap.Prq_OnHold);
		
		//Event
		holdStateModel.addEvent(constantMap.Prq_NotOnHold,          	constantMap.Prq_OnHold);
		// Initial states here are set directly from state constants, Prq_NotOnHold for hold and
		// Prq_Released for the top level, not from separate initial-state constants.
		holdStateModel.addEvent(constantMap.Prq_OnHold,             	constantMap.Prq_NotOnHold);
		
		//Initial State
		holdStateModel.setInitialState(constantMap.Prq_NotOnHold);
		
		//Product Request State Model
		productRequestStateModel = new StateModel();
		
		//State
		productRequestStateModel.addState(constantMap.Prq_Created);
		productRequestStateModel.addState(constantMap.Prq_Released);
		productRequestStateModel.addState(constantMap.Prq_Completed);
		
		//Event
		productRequestStateModel.addEvent(constantMap.Prq_Created,					constantMap.Prq_Released);
		productRequestStateModel.addEvent(constantMap.Prq_Released,					constantMap.Prq_Completed);
		productRequestStateModel.addEvent(constantMap.Prq_Completed,				constantMap.Prq_Released);
		
		//Initial State
		productRequestStateModel.setInitialState(constantMap.Prq_Released);
		
		//Child State Model
		productRequestStateModel.findState(constantMap.Prq_Released).addChildStateModel(holdStateModel);
	}
}
