package kr.co.dormerex.nanotrack.statemodel.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * An event of a state model: the state it leads from (none for the initial move) and the state it leads to.
 */
public class StateModelEvent extends UdfAccessor implements DataInfo<StateModelEventKey>
{
	private StateModelEventKey key;
	private String oldStateName;
	private String newStateName;

	@Override
	public StateModelEventKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(StateModelEventKey key)
	{
		this.key = key;
	}

	public String getOldStateName()
	{
		return oldStateName;
	}

	public void setOldStateName(String oldStateName)
	{
		this.oldStateName = oldStateName;
	}

	public String getNewStateName()
	{
		return newStateName;
	}

	public void setNewStateName(String newStateName)
	{
		this.newStateName = newStateName;
	}
}
