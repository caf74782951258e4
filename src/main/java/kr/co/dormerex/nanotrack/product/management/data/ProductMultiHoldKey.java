package kr.co.dormerex.nanotrack.product.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * The primary key of a product's hold: the product name and the hold's reason code.
 */
public class ProductMultiHoldKey extends FieldAccessor implements KeyInfo
{
	private String productName;
	private String reasonCode;

	public String getProductName()
	{
		return productName;
	}

	public void setProductName(String productName)
	{
		this.productName = productName;
	}

	public String getReasonCode()
	{
		return reasonCode;
	}

	public void setReasonCode(String reasonCode)
	{
		this.reasonCode = reasonCode;
	}
}
