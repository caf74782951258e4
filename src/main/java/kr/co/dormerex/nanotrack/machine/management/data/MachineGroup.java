/*
 * Carries only a MachineGroupKey as its declared state, plus whatever UdfAccessor supplies; getKey
 * returns null until setKey is called.
 */
package kr.co.dormerex.nanotrack.machine.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A group of machines, known by its name.
 */
public class MachineGroup extends UdfAccessor implements DataInfo<MachineGroupKey>
{
	private MachineGroupKey key;

	@Override
	public MachineGroupKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(MachineGroupKey key)
	{
		this.key = key;
	}
}
