/*
 * Identifies a process flow version by factory, flow name and version, filled through either
 * constructor or the setters.
 */
package kr.co.dormerex.nanotrack.processflow.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * A process flow version: factory, flow name and version.
 */
public class ProcessFlowKey extends FieldAccessor implements KeyInfo
{
	private String factoryName;
	private String processFlowName;
	private String processFlowVersion;

	public ProcessFlowKey()
	{
	}

	/**
	 * The iterator builds one from a sub-flow node: its factory, nodeAttribute1 as flow name and
	 * nodeAttribute2 or the resolved active version, giving (F, X, 3) when X's active version is
	 * 3.
	 */
	public ProcessFlowKey(String factoryName, String processFlowName, String processFlowVersion)
	{
		this.factoryName = factoryName;
		this.processFlowName = processFlowName;
		this.processFlowVersion = processFlowVersion;
	}

	public String getFactoryName()
	{
		return factoryName;
	}

	public void setFactoryName(String factoryName)
	{
		this.factoryName = factoryName;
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
