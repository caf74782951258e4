/*
 * Gives state model events the generic keyed storage operations of CommonServiceDAO, keyed by
 * StateModelEventKey, and adds no members of its own.
 */
package kr.co.dormerex.nanotrack.statemodel.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.statemodel.management.StateModelEventService;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModelEvent;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModelEventKey;

public class StateModelEventServiceImpl extends CommonServiceDAO<StateModelEventKey, StateModelEvent> implements
		StateModelEventService {

}
