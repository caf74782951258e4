/*
 * Identifies one state within a state model by model name and state name, and serves as the key of
 * StateModelState and StateModelStateService.
 */
package kr.co.dormerex.nanotrack.statemodel.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class StateModelStateKey extends FieldAccessor implements KeyInfo
{
	private String stateModelName;	
	/**
	 * SqlStatement's query matches a model's initialState against a row's stateName, the same
	 * pairing this key expresses together with stateModelName.
	 */
	private String stateName;

	public String getStateModelName() {
		return stateModelName;
	}

	public void setStateModelName(String stateModelName) {
		this.stateModelName = stateModelName;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

}
