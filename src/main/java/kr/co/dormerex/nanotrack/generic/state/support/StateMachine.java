/*
 * Runs one level of a hierarchical state machine over a StateModel, tracking a current state plus
 * one child machine per nested model of that state. changeState only follows transitions
 * registered in the model and otherwise hands the name down to child machines. changeStateRaw
 * jumps to any known state without checking transitions. Entering a state discards the previous
 * children and builds fresh ones at their initial states, so deeper progress is reset. A machine
 * made with the no-arg constructor needs setStateModel before either change method.
 */
package kr.co.dormerex.nanotrack.generic.state.support;

import java.util.ArrayList;
import java.util.List;

public class StateMachine {
	private StateModel stateModel;
	private State currentState;
	private List<StateMachine> childStateMachines = new ArrayList<StateMachine>();
	
	public StateMachine() {
		
	}
	
	/**
	 * currentState ends up null when the model's initial name was never registered with addState.
	 */
	public StateMachine(StateModel stateModel) {
		this.stateModel = stateModel;
		this.setCurrentState(this.stateModel.getInitialState());
	}
	
	public StateModel getStateModel() {
		return stateModel;
	}
	
	public void setStateModel(StateModel stateModel) {
		this.stateModel = stateModel;
	}
	
	public List<StateMachine> getChildStateMachines() {
		return childStateMachines;
	}
	
	public void setChildStateMachines(List<StateMachine> childStateMachines) {
		this.childStateMachines = childStateMachines;
	}
	
	public State getCurrentState() {
		return currentState;
	}
	
	public void setCurrentState(State currentState) {
		this.currentState = currentState;
	}
	
	/**
	 * Returns true when this machine or a descendant accepted the name. A name known to this
	 * level's model is decided here only. For example, with only A to B registered and current A,
	 * "B" moves to B, but "C" from this model returns false without consulting children.
	 */
	public boolean changeState(String newStateName) {
		boolean isStateExist = false;
		State newState = this.stateModel.findState(newStateName);
		
		if (newState == null) {
			// Depth-first in list order; the first child that accepts ends the search.
			for (int i = 0; i < this.childStateMachines.size(); i++)
				if (this.childStateMachines.get(i).changeState(newStateName)) {
					isStateExist = true;
					return isStateExist;
				}
			
			return isStateExist;
		}
		
		Event event = this.stateModel.findEvent(this.currentState.getStateName(), newStateName);
		if (event != null) {
			this.currentState = newState;
			
			// The same list object is cleared and refilled, so a list obtained earlier from
			// getChildStateMachines changes too.
			this.childStateMachines.clear();

			for (int i = 0; i < newState.getChildStateModelCount(); i++) {
				StateMachine stateMachine = new StateMachine(newState.findChildStateModel(i));
				this.childStateMachines.add(stateMachine);
			}
			
			isStateExist = true;
			return isStateExist;
		}

		return isStateExist;
	}
	
	/**
	 * Same entry steps as changeState, but with no event check and no delegation to children.
	 */
	public boolean changeStateRaw(String newStateName) {
		boolean isStateExist = false;
		State newState = this.stateModel.findState(newStateName);
		
		if (newState != null) {
			this.currentState = newState;
			
			this.childStateMachines.clear();

			for (int i = 0; i < newState.getChildStateModelCount(); i++) {
				StateMachine stateMachine = new StateMachine(newState.findChildStateModel(i));
				this.childStateMachines.add(stateMachine);
			}
			
			isStateExist = true;
			return isStateExist;
		}

		return isStateExist;
	}
	
	public StateMachine findChildStateMachine(int idx) {
		if (this.childStateMachines == null || this.childStateMachines.size() == 0)
			return null;
		
		// An index past the end falls back to the first child instead of throwing; with 2
		// children, index 5 returns child 0.
		return idx < this.childStateMachines.size() ? this.childStateMachines.get(idx) : this.childStateMachines.get(0);
	}
}
