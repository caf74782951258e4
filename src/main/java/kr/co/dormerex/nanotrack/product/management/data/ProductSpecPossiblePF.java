package kr.co.dormerex.nanotrack.product.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A process flow that products of a spec may follow.
 */
public class ProductSpecPossiblePF extends UdfAccessor implements DataInfo<ProductSpecPossiblePFKey>
{
	private ProductSpecPossiblePFKey key;

	@Override
	public ProductSpecPossiblePFKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(ProductSpecPossiblePFKey key)
	{
		this.key = key;
	}
}
