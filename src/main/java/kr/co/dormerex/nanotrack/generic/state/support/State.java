/*
 * A named state that owns an ordered list of nested StateModel objects. When StateMachine enters
 * this state, it reads the list and builds one child machine for each nested model, in list order.
 */
package kr.co.dormerex.nanotrack.generic.state.support;

import java.util.ArrayList;
import java.util.List;

public class State {
	private String stateName;
	private List<StateModel> childStateModels = new ArrayList<StateModel>();
	
	public State() {
		
	}
	
	public State(String stateName) {
		this.stateName = stateName;
	}
	
	public String getStateName() {
		return stateName;
	}
	
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	
	public List<StateModel> getChildStateModels() {
		return childStateModels;
	}
	
	public void setChildStateModels(List<StateModel> childStateModels) {
		this.childStateModels = childStateModels;
	}
	
	public int getChildStateModelCount() {
		return this.childStateModels.size();
	}
	
	/**
	 * Throws IndexOutOfBoundsException for an index outside zero to count minus one. There is no
	 * fallback here.
	 */
	public StateModel findChildStateModel(int idx) {
		return this.childStateModels.get(idx);
	}
	
	public void addChildStateModel(StateModel childStateModel) {
		this.childStateModels.add(childStateModel);
	}

}
