/*
 * Key bean whose only field is the product name; the create methods of ProductServiceImpl fill it
 * from their info's product name before they call doWork.
 */
package kr.co.dormerex.nanotrack.product.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * The primary key of a product: its name.
 */
public class ProductKey extends FieldAccessor implements KeyInfo
{
	private String productName;

	public String getProductName()
	{
		return productName;
	}

	public void setProductName(String productName)
	{
		this.productName = productName;
	}
}
