/*
 * Five-part key that pairs a spec, by factory, name and version, with a process flow, by name and
 * version. ProductSpecPossiblePF holds only this key, so the key is the whole record.
 */
package kr.co.dormerex.nanotrack.product.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * The primary key of a spec's possible flow: the spec and the flow.
 */
public class ProductSpecPossiblePFKey extends FieldAccessor implements KeyInfo
{
	private String factoryName;
	private String productSpecName;
	private String productSpecVersion;
	/**
	 * Flow name and flow version both belong to the key, so one spec version can list several
	 * flows, or several versions of one flow, as separate rows.
	 */
	private String processFlowName;
	private String processFlowVersion;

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

	public String getProcessFlowName()
	{
		return processFlowName;
	}

	public void setProcessFlowName(String processFlowName)
	{
		this.processFlowName = processFlowName;
	}

	public String getProcessFlowVersion()
	{
		return processFlowVersion;
	}

	public void setProcessFlowVersion(String processFlowVersion)
	{
		this.processFlowVersion = processFlowVersion;
	}
}
