package kr.co.dormerex.nanotrack.statemodel.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A state model of machines or ports and the state its objects start in.
 */
public class StateModel extends UdfAccessor implements DataInfo<StateModelKey>
{
	private StateModelKey key;
	private String initialState;

	@Override
	public StateModelKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(StateModelKey key)
	{
		this.key = key;
	}

	public String getInitialState()
	{
		return initialState;
	}

	public void setInitialState(String initialState)
	{
		this.initialState = initialState;
	}
}
