/*
 * Carries the input for creating a process flow version: factory, flow name and version, with
 * description, flow type and one user, each through a plain getter and setter.
 */
package kr.co.dormerex.nanotrack.processflow.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Create input of a process flow. Without a version, create numbers the next one.
 */
public class CreateInfo extends UdfAccessor implements TransitionInfo
{
	private String factoryName;
	private String processFlowName;
	/**
	 * May be left null; the three key fields match ProcessFlowKey by name and constructor order.
	 */
	private String processFlowVersion;
	private String description;
	private String processFlowType;
	/**
	 * The only user value in this input.
	 */
	private String user;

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

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getProcessFlowType()
	{
		return processFlowType;
	}

	public void setProcessFlowType(String processFlowType)
	{
		this.processFlowType = processFlowType;
	}

	public String getUser()
	{
		return user;
	}

	public void setUser(String user)
	{
		this.user = user;
	}
}
