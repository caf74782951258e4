/*
 * Stores the description, flow type, check and active states, and the creation and check-out times
 * and users of one flow version, with its identity in a separate ProcessFlowKey.
 */
package kr.co.dormerex.nanotrack.processflow.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * One version of a process flow, with its check-out and active states; its nodes and arcs are rows of Node and Arc.
 */
public class ProcessFlow extends UdfAccessor implements DataInfo<ProcessFlowKey>
{
	/**
	 * Factory, flow name and version; the iterator builds such a key from a sub-flow node to find
	 * that flow's start node.
	 */
	private ProcessFlowKey key;
	private String description;
	private String processFlowType;
	/**
	 * Both states are plain strings with no values fixed here, and nothing ties them to
	 * checkOutTime or checkOutUser, which are set on their own.
	 */
	private String checkState;
	private String activeState;
	/**
	 * createTime and createUser are set apart from the check-out pair; the process flow CreateInfo
	 * carries only one user value.
	 */
	private Timestamp createTime;
	private String createUser;
	private Timestamp checkOutTime;
	private String checkOutUser;

	@Override
	public ProcessFlowKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(ProcessFlowKey key)
	{
		this.key = key;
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

	public String getCheckState()
	{
		return checkState;
	}

	public void setCheckState(String checkState)
	{
		this.checkState = checkState;
	}

	public String getActiveState()
	{
		return activeState;
	}

	public void setActiveState(String activeState)
	{
		this.activeState = activeState;
	}

	public Timestamp getCreateTime()
	{
		return createTime;
	}

	public void setCreateTime(Timestamp createTime)
	{
		this.createTime = createTime;
	}

	public String getCreateUser()
	{
		return createUser;
	}

	public void setCreateUser(String createUser)
	{
		this.createUser = createUser;
	}

	public Timestamp getCheckOutTime()
	{
		return checkOutTime;
	}

	public void setCheckOutTime(Timestamp checkOutTime)
	{
		this.checkOutTime = checkOutTime;
	}

	public String getCheckOutUser()
	{
		return checkOutUser;
	}

	public void setCheckOutUser(String checkOutUser)
	{
		this.checkOutUser = checkOutUser;
	}
}
