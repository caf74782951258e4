/*
 * Identifies one event within a state model by the pair of model name and event name, and is the
 * key type of StateModelEventService.
 */
package kr.co.dormerex.nanotrack.statemodel.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class StateModelEventKey extends FieldAccessor implements KeyInfo
{
	/**
	 * Holds the same value StateModelKey holds, so an event key is a model key extended by an
	 * event name.
	 */
	private String stateModelName;
	private String eventName;
	
	public String getStateModelName() {
		return stateModelName;
	}

	public void setStateModelName(String stateModelName) {
		this.stateModelName = stateModelName;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

}
