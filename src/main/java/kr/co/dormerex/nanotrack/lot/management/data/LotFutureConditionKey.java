/*
 * Holds the same six strings as LotFutureActionKey, here naming a lot's future condition. Each has
 * a bare getter and setter, and nothing here checks, trims or defaults any of them.
 */
package kr.co.dormerex.nanotrack.lot.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * The primary key of a lot's future condition: the lot and an operation of its flow.
 */
public class LotFutureConditionKey extends FieldAccessor implements KeyInfo
{
	/**
	 * All six start as null. Nothing in this class makes sure a key is complete before it is used.
	 */
	private String lotName;
	private String factoryName;
	private String processFlowName;
	private String processFlowVersion;
	private String processOperationName;
	private String processOperationVersion;

	public String getLotName()
	{
		return lotName;
	}

	public void setLotName(String lotName)
	{
		this.lotName = lotName;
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
		return processOperationVersion;
	}

	/**
	 * Like the other setters, this one keeps the caller's string unchanged. A version passed as
	 * "01" stays "01" and is not read as the number 1.
	 */
	public void setProcessOperationVersion(String processOperationVersion)
	{
		this.processOperationVersion = processOperationVersion;
	}
}
