package kr.co.dormerex.nanotrack.product.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * Marks an operation of a product's flow at which its future actions are to be run.
 */
public class ProductFutureCondition extends UdfAccessor implements DataInfo<ProductFutureConditionKey>
{
	private ProductFutureConditionKey key;

	@Override
	public ProductFutureConditionKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(ProductFutureConditionKey key)
	{
		this.key = key;
	}
}
