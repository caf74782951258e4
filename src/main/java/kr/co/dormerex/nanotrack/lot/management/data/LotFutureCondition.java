package kr.co.dormerex.nanotrack.lot.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * Marks an operation of a lot's flow at which its future actions are to be run.
 */
public class LotFutureCondition extends UdfAccessor implements DataInfo<LotFutureConditionKey>
{
	private LotFutureConditionKey key;

	@Override
	public LotFutureConditionKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(LotFutureConditionKey key)
	{
		this.key = key;
	}
}
