/*
 * A key for a process operation spec, with three string parts set and read without checks.
 * ProcessOperationSpecServiceImpl.getActiveVersion filters rows on the factory and operation name
 * and returns the version part of the first match.
 */
package kr.co.dormerex.nanotrack.processoperationspec.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * A process operation version: factory, operation name and version.
 */
public class ProcessOperationSpecKey extends FieldAccessor implements KeyInfo
{
	private String factoryName;
	private String processOperationName;
	private String processOperationVersion;

	public String getFactoryName()
	{
		return factoryName;
	}

	public void setFactoryName(String factoryName)
	{
		this.factoryName = factoryName;
	}

	public String getProcessOperationName()
	{
		return processOperationName;
	}

	public void setProcessOperationName(String processOperationName)
	{
		this.processOperationName = processOperationName;
	}

	public String getProcessOperationVersion()
	{
		// This is the part getActiveVersion reads back from the matched row's key.
		return processOperationVersion;
	}

	public void setProcessOperationVersion(String processOperationVersion)
	{
		this.processOperationVersion = processOperationVersion;
	}
}
