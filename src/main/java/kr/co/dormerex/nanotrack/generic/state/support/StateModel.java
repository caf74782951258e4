/*
 * Holds the states and allowed transitions of one machine level, both indexed by name in hash
 * maps. Transitions are stored under the key old name, dot, new name. Each one holds new State
 * objects built from the names only, so they carry no child models. Two helpers order states and
 * events by name.
 */
package kr.co.dormerex.nanotrack.generic.state.support;

import java.util.HashMap;
import java.util.Map;

public class StateModel {

	private Map<String, State> stateMap = new HashMap<String, State>();
	private Map<String, Event> eventMap = new HashMap<String, Event>();
	private String initialState;

	/**
	 * initialState is kept, so it resolves again once the named state is re-added.
	 */
	public void clear() {
		stateMap.clear();
		eventMap.clear();
	}

	public State getInitialState() {
		return findState(this.initialState);
	}

	/**
	 * Only the name is stored and is looked up on each getInitialState call, so it may be set
	 * before the state is added.
	 */
	public void setInitialState(String stateName) {
		this.initialState = stateName;
	}

	/**
	 * A repeated name is ignored, keeping the first State together with any child models already
	 * attached to it.
	 */
	public void addState(String stateName) {
		if (!stateMap.containsKey(stateName)) {
			stateMap.put(stateName, new State(stateName));
		}
	}

	public State findState(String stateName) {
		return stateMap.get(stateName);
	}

	public void addEvent(String oldStateName, String newStateName) {
		if (!eventMap.containsKey(oldStateName + "." + newStateName)) {
			Event event = new Event();
			event.setOldState(new State(oldStateName));
			event.setNewState(new State(newStateName));
			eventMap.put(oldStateName + "." + newStateName, event);
		}
	}

	public Event findEvent(String oldStateName, String newStateName) {
		return eventMap.get(oldStateName + "." + newStateName);
	}

	public boolean lessState(State lhs, State rhs) {
		if (lhs.getStateName().compareTo(rhs.getStateName()) < 0)
			return true;
		else
			return false;
	}

	/**
	 * Old names are compared for equality ignoring case but ordered case-sensitively. So "a"
	 * versus "A" as old names falls through to comparing the new names.
	 */
	public boolean lessEvent(Event lhs, Event rhs) {
		if (!lhs.getOldState().getStateName().equalsIgnoreCase(rhs.getOldState().getStateName()))
			return lhs.getOldState().getStateName().compareTo(rhs.getOldState().getStateName()) < 0;
		else
			return lhs.getNewState().getStateName().compareTo(rhs.getNewState().getStateName()) < 0;
	}

}
