/*
 * Declares the service for single states keyed by model name plus state name, with every operation
 * inherited from CommonService.
 */
package kr.co.dormerex.nanotrack.statemodel.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModelState;
import kr.co.dormerex.nanotrack.statemodel.management.data.StateModelStateKey;

public interface StateModelStateService extends CommonService<StateModelStateKey, StateModelState>
{

}
