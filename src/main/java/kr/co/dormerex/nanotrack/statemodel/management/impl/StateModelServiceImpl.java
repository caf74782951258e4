/*
 * Manages a state model together with its states and events, which are stored as separate rows
 * keyed by the model name plus a state or event name. The add, set, find and remove calls for
 * states and events build or fill in that composite key from the model key and the given name.
 * They then pass the row to the state or event service obtained from StateModelServiceProxy.
 * Removing a state and removing a whole model each touch several tables, so both run inside a
 * GenericServiceProxy transaction. On failure, both roll back and hand the error to
 * ExceptionNotify.
 */
package kr.co.dormerex.nanotrack.statemodel.management.impl;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.statemodel.StateModelServiceProxy;
import kr.co.dormerex.nanotrack.statemodel.management.StateModelService;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModel;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModelEvent;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModelEventKey;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModelKey;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModelState;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModelStateKey;

public class StateModelServiceImpl extends CommonServiceDAO<StateModelKey, StateModel> implements
		StateModelService {

	
	@Override
	public StateModelEvent addEvent(StateModelKey stateModelKey, String eventname,StateModelEvent stateModelEvent)
			throws NotFoundSignal, FrameworkErrorSignal, DuplicateNameSignal {
		// The caller's key fields are overwritten, so the row is always filed under this model and
		// event name. getKey() must already return a key object, and the same instance is returned
		// after the insert.
		stateModelEvent.getKey().setStateModelName(stateModelKey.getStateModelName());
		stateModelEvent.getKey().setEventName(eventname);
		StateModelServiceProxy.getStateModelEventService().insert(stateModelEvent);
		return stateModelEvent;
	}

	@Override
	public StateModelState addState(StateModelKey stateModelKey,String stateName, StateModelState stateModelState)
			throws DuplicateNameSignal, FrameworkErrorSignal, NotFoundSignal {
		stateModelState.getKey().setStateModelName(stateModelKey.getStateModelName());
		stateModelState.getKey().setStateName(stateName);
		StateModelServiceProxy.getStateModelStateService().insert(stateModelState);
		return stateModelState;
	}

	@Override
	public List<StateModelEvent> allEvents(StateModelKey stateModelKey) throws NotFoundSignal, FrameworkErrorSignal {
		// Filters on the model name alone, so every event of the model is returned. The name is
		// bound as a parameter, not spliced into the SQL text.
		Object[] bindSet  = new Object[]{stateModelKey.getStateModelName()};
		String strWhere = " WHERE stateModelName = ?";
		return StateModelServiceProxy.getStateModelEventService().select(strWhere, bindSet);
	}

	@Override
	public List<StateModelState> allStates(StateModelKey stateModelKey) throws NotFoundSignal, FrameworkErrorSignal {
		Object[] bindSet  = new Object[]{stateModelKey.getStateModelName()};
		String strWhere = " WHERE stateModelName = ?";
		return StateModelServiceProxy.getStateModelStateService().select(strWhere, bindSet);
	}

	@Override
	public StateModelEvent findEvent(StateModelKey stateModelKey,
			String eventName) throws NotFoundSignal, FrameworkErrorSignal {
		
		// A fresh key is built, so the lookup depends only on the model name and the event name.
		StateModelEventKey stateModelEventKey = new StateModelEventKey();
		stateModelEventKey.setStateModelName(stateModelKey.getStateModelName());
		stateModelEventKey.setEventName(eventName);
		
		return StateModelServiceProxy.getStateModelEventService().selectByKey(stateModelEventKey);
	}

	@Override
	public StateModelState findState(StateModelKey stateModelKey,
			String stateName) throws NotFoundSignal, FrameworkErrorSignal {
		
		StateModelStateKey stateModelStateKey = new StateModelStateKey();
		stateModelStateKey.setStateModelName(stateModelKey.getStateModelName());
		stateModelStateKey.setStateName(stateName);
		
		return StateModelServiceProxy.getStateModelStateService().selectByKey(stateModelStateKey);
	}

	@Override
	public void removeEvent(StateModelKey stateModelKey,
			String eventName) throws NotFoundSignal, FrameworkErrorSignal {
		StateModelEventKey stateModelEventKey = new StateModelEventKey();
		stateModelEventKey.setStateModelName(stateModelKey.getStateModelName());
		stateModelEventKey.setEventName(eventName);
		 StateModelServiceProxy.getStateModelEventService().delete(stateModelEventKey);
	}

	@Override
	public void removeState(StateModelKey stateModelKey,
			String stateName) throws NotFoundSignal, FrameworkErrorSignal {
		// The transaction starts before the existence check, so a NotFoundSignal for a missing
		// model also takes the rollback path below.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try{
			// Check that the state model exists
			selectByKey(stateModelKey);
			// remove all events leading from or to this state
			Object[] bindSet1 = new Object[]{stateModelKey.getStateModelName(),stateName,stateName};
			// For model M and state S, this builds WHERE stateModelName = ? AND ( oldStateName = ?
			// OR newStateName = ? ), bound to M, S, S. That removes every event entering or
			// leaving S, and the bind array's order must match the three placeholders.
			String strWhere1 = " WHERE stateModelName = ?";
			strWhere1 = strWhere1 + " AND ";
			strWhere1 = strWhere1 + " ( oldStateName = ? OR newStateName = ? )" ;

			// A state with no events is normal, so a NotFoundSignal from this delete is ignored
			// and the state delete still runs.
			try {
				StateModelServiceProxy.getStateModelEventService().delete(strWhere1, bindSet1);
			} catch (NotFoundSignal notFoundSignal) {}
			
		
			StateModelStateKey stateModelStateKey = new StateModelStateKey();
			stateModelStateKey.setStateModelName(stateModelKey.getStateModelName());
			stateModelStateKey.setStateName(stateName);
			
			// Runs only after the event delete, so no remaining event names this state as its old
			// or new state.
			StateModelServiceProxy.getStateModelStateService().delete(stateModelStateKey);
			
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}catch(Throwable e){
			// Any failure, including a missing state at the delete above, undoes the event
			// deletions too before being handed to ExceptionNotify.
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}

	@Override
	public StateModelEvent setEvent(StateModelKey stateModelKey, String eventName,
			StateModelEvent stateModelEvent) throws DuplicateNameSignal, FrameworkErrorSignal, NotFoundSignal {
		// Uses the same key overwrite as addEvent, but updates an existing row instead of
		// inserting one.
		stateModelEvent.getKey().setStateModelName(stateModelKey.getStateModelName());
		stateModelEvent.getKey().setEventName(eventName);
		StateModelServiceProxy.getStateModelEventService().update(stateModelEvent);
		return stateModelEvent;
	}

	@Override
	public StateModelState setState(StateModelKey stateModelKey,String stateName, StateModelState stateModelState)
	    throws DuplicateNameSignal, FrameworkErrorSignal, NotFoundSignal {
		stateModelState.getKey().setStateModelName(stateModelKey.getStateModelName());
		stateModelState.getKey().setStateName(stateName);
		StateModelServiceProxy.getStateModelStateService().update(stateModelState);
		return stateModelState;
	}
	

	/**
	 * Deletes child states and events before the model row, in one transaction. Missing child rows
	 * are ignored; any other failure rolls back the whole removal.
	 */
	@Override
	public void remove(StateModelKey stateModelKey) throws FrameworkErrorSignal, NotFoundSignal{

		// The same filter and bind set serve both child deletes, each matching every row of this
		// model.
		Object[] bindSet  = new Object[]{stateModelKey.getStateModelName()};
		String strWhere = " WHERE stateModelName = ?";

		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
		/* Delete child entities - State object */
		try {
			// NotFoundSignal only means the model has no states and is ignored.
			// FrameworkErrorSignal and any other throwable go to the outer catch, which rolls
			// back.
			StateModelServiceProxy.getStateModelStateService().delete(strWhere, bindSet);
		} catch (FrameworkErrorSignal e1) {
			throw e1;
		} catch (NotFoundSignal e1) {
		} catch (Throwable e1) {
			throw e1;
		} 
		
		/* Delete child entities - Event object */
		try {
			// Handled like the state delete: a model without events is not an error, but any other
			// failure aborts the whole removal.
			StateModelServiceProxy.getStateModelEventService().delete(strWhere, bindSet);
		} catch (FrameworkErrorSignal e) {
			throw e;
		} catch (NotFoundSignal e) {
		} catch (Throwable e) {
			throw e;
		}
		
		// The model row goes last, after its children. A NotFoundSignal here is not swallowed, so
		// removing an unknown model also rolls back the child deletes.
		delete(stateModelKey);
		GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		} catch (Throwable e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}
}
