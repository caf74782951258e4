/*
 * Identifies a state model by its name alone and is the key type of StateModelService, whose state
 * and event methods pair it with a separate name.
 */
package kr.co.dormerex.nanotrack.statemodel.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class StateModelKey extends FieldAccessor implements KeyInfo
{
	private String stateModelName;

	public String getStateModelName() {
		return stateModelName;
	}

	public void setStateModelName(String stateModelName) {
		this.stateModelName = stateModelName;
	}

}
