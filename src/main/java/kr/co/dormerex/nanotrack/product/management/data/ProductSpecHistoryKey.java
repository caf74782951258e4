/*
 * Composite key of a spec history row: the three ProductSpecKey fields followed by a time key, all
 * Strings with plain getters and setters and no validation.
 */
package kr.co.dormerex.nanotrack.product.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * The primary key of a product spec's history row: the spec and the event's time key.
 */
public class ProductSpecHistoryKey extends FieldAccessor implements KeyInfo
{
	private String factoryName;
	private String productSpecName;
	private String productSpecVersion;
	/**
	 * Kept as a String, not a Timestamp; it is the only field that separates the history rows of
	 * one spec version.
	 */
	private String timeKey;

	public String getFactoryName()
	{
		return factoryName;
	}

	public void setFactoryName(String factoryName)
	{
		this.factoryName = factoryName;
	}

	public String getProductSpecName()
	{
		return productSpecName;
	}

	public void setProductSpecName(String productSpecName)
	{
		this.productSpecName = productSpecName;
	}

	public String getProductSpecVersion()
	{
		return productSpecVersion;
	}

	public void setProductSpecVersion(String productSpecVersion)
	{
		this.productSpecVersion = productSpecVersion;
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
