package kr.co.dormerex.nanotrack.product.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * The primary key of a product's history row: the product name and the event's time key.
 */
public class ProductHistoryKey extends FieldAccessor implements KeyInfo
{
	private String productName;
	private String timeKey;

	public String getProductName()
	{
		return productName;
	}

	public void setProductName(String productName)
	{
		this.productName = productName;
	}

	public String getTimeKey()
	{
		return timeKey;
	}

	public void setTimeKey(String timeKey)
	{
		this.timeKey = timeKey;
	}
}
