/*
 * Holds one state of a state model: its composite key plus a description, a resource state and an
 * E10 state. The last two match the columns SqlStatement reads for a model's initial state.
 */
package kr.co.dormerex.nanotrack.statemodel.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class StateModelState extends UdfAccessor implements DataInfo<StateModelStateKey>
{

	private StateModelStateKey key;

	private String description;
	private String resourceState;
	/**
	 * The field name starts with a capital letter, so its accessors are getE10State and
	 * setE10State.
	 */
	private String E10State;

	@Override
	public StateModelStateKey getKey() {
		return key;
	}

	@Override
	public void setKey(StateModelStateKey key) {
		this.key = key;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getResourceState() {
		return resourceState;
	}

	public void setResourceState(String resourceState) {
		this.resourceState = resourceState;
	}

	public String getE10State() {
		return E10State;
	}

	/**
	 * The parameter differs in case from the field, so the plain assignment needs no this prefix.
	 */
	public void setE10State(String e10state) {
		E10State = e10state;
	}
}
