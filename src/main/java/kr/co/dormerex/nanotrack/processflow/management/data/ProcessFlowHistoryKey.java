/*
 * Names a flow version's history row through the three fields of ProcessFlowKey plus the time key.
 */
package kr.co.dormerex.nanotrack.processflow.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * A flow version's history row: the flow key and the event's time key.
 */
public class ProcessFlowHistoryKey extends FieldAccessor implements KeyInfo
{
	private String factoryName;
	private String processFlowName;
	private String processFlowVersion;
	/**
	 * Only the implicit no-argument constructor exists, so each field is filled by its setter;
	 * unlike ProcessFlowAttributeHistoryKey there is no attribute name.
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

	public String getTimeKey()
	{
		return timeKey;
	}

	public void setTimeKey(String timeKey)
	{
		this.timeKey = timeKey;
	}
}
