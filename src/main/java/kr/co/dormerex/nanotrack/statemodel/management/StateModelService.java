/*
 * Declares the service for whole state models and adds operations that reach a model's states and
 * events through the model key plus a state or event name. Every method declares both
 * NotFoundSignal and FrameworkErrorSignal. The add and set methods also declare
 * DuplicateNameSignal, so callers of these must handle a name clash as well as a missing entry.
 */
package kr.co.dormerex.nanotrack.statemodel.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModel;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModelEvent;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModelKey;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModelState;

public interface StateModelService extends CommonService<StateModelKey, StateModel>
{

	/**
	 * Takes the model key and a plain state name, so a caller need not build a StateModelStateKey;
	 * StateModelStateService serves the same StateModelState type keyed directly.
	 */
	public StateModelState findState(StateModelKey key, String stateName) throws NotFoundSignal, FrameworkErrorSignal;

	public List<StateModelState> allStates(StateModelKey key) throws NotFoundSignal, FrameworkErrorSignal;

	/**
	 * The state name is passed separately from insertData, which carries its own key field.
	 */
	public StateModelState addState(StateModelKey key, String stateName, StateModelState insertData)
			throws DuplicateNameSignal, FrameworkErrorSignal, NotFoundSignal;

	public void removeState(StateModelKey key, String stateName) throws NotFoundSignal, FrameworkErrorSignal;

	/**
	 * Declares DuplicateNameSignal too, so a modification can be refused on a name clash, not only
	 * on a missing state.
	 */
	public StateModelState setState(StateModelKey key, String stateName, StateModelState modifyData)
			throws DuplicateNameSignal, FrameworkErrorSignal, NotFoundSignal;

	public StateModelEvent findEvent(StateModelKey key, String eventName) throws NotFoundSignal, FrameworkErrorSignal;

	public List<StateModelEvent> allEvents(StateModelKey key) throws NotFoundSignal, FrameworkErrorSignal;

	/**
	 * Mirrors addState for events, with the same three signals in a different order.
	 */
	public StateModelEvent addEvent(StateModelKey dataKey, String eventName, StateModelEvent insertData)
			throws NotFoundSignal, FrameworkErrorSignal, DuplicateNameSignal;

	public void removeEvent(StateModelKey key, String eventName) throws NotFoundSignal, FrameworkErrorSignal;

	public StateModelEvent setEvent(StateModelKey key, String eventName, StateModelEvent modifyData)
			throws DuplicateNameSignal, FrameworkErrorSignal, NotFoundSignal;

	/**
	 * Removes a model by key alone; it declares NotFoundSignal like the state and event removals.
	 */
	public void remove(StateModelKey key) throws FrameworkErrorSignal, NotFoundSignal;

}
