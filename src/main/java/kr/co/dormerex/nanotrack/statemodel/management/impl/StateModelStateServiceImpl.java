/*
 * Gives state model states the generic keyed storage operations of CommonServiceDAO, keyed by
 * StateModelStateKey, and adds no members of its own.
 */
package kr.co.dormerex.nanotrack.statemodel.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.statemodel.management.StateModelStateService;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModelState;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModelStateKey;

public class StateModelStateServiceImpl extends CommonServiceDAO<StateModelStateKey, StateModelState> implements
		StateModelStateService {

}
