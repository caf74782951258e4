/*
 * Records how many materials of one kind a material location can hold. The location and the kind
 * form MaterialLocationCapacityKey, and only the count lives here.
 */
package kr.co.dormerex.nanotrack.material.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * How many materials of a kind a material location holds.
 */
public class MaterialLocationCapacity extends UdfAccessor implements DataInfo<MaterialLocationCapacityKey>
{
	private MaterialLocationCapacityKey key;
	/**
	 * A primitive long that reads 0 until set. No upper or lower bound is enforced, so a negative
	 * value is stored as given.
	 */
	private long capacity;

	@Override
	public MaterialLocationCapacityKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(MaterialLocationCapacityKey key)
	{
		this.key = key;
	}

	public long getCapacity()
	{
		return capacity;
	}

	public void setCapacity(long capacity)
	{
		this.capacity = capacity;
	}
}
