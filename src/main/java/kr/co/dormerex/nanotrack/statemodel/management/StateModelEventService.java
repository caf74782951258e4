/*
 * Declares the service for state model events, keyed by model name plus event name, with every
 * operation inherited from CommonService.
 */
package kr.co.dormerex.nanotrack.statemodel.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModelEvent;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModelEventKey;

public interface StateModelEventService extends CommonService<StateModelEventKey, StateModelEvent>
{

}
