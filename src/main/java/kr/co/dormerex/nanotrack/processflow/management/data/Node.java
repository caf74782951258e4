/*
 * Holds one node of a process flow version: its type, two type-dependent attributes and drawing
 * coordinates, with the node id in a separate NodeKey.
 */
package kr.co.dormerex.nanotrack.processflow.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A node of a process flow version. What the two attributes hold depends on the type: operation or flow name and version, a tag, an expression or a node id.
 */
public class Node extends UdfAccessor implements DataInfo<NodeKey>
{
	/**
	 * The key holds only the node id; the factory, flow name and version below place the node in
	 * its flow, and the iterator's while lookup passes them with the type and nodeAttribute1 to
	 * find the matching while node.
	 */
	private NodeKey key;
	private String factoryName;
	private String processFlowName;
	private String processFlowVersion;
	private String nodeType;
	/**
	 * On a sub-flow node this is the flow name and nodeAttribute2 its version or Spec_Active, so
	 * (F, X, Spec_Active) sends the iterator to the start node of X's active version in factory F;
	 * on a goto this is the target node id.
	 */
	private String nodeAttribute1;
	/**
	 * On conditional, switch case, goto and while nodes this holds the XPath expression the
	 * iterator evaluates; on a rework convergence it holds the id of the divergence whose rework
	 * it ends.
	 */
	private String nodeAttribute2;
	/**
	 * Primitive longs, so an unset coordinate reads 0 rather than null.
	 */
	private long xCoordinate;
	private long yCoordinate;

	@Override
	public NodeKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(NodeKey key)
	{
		this.key = key;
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

	public String getNodeType()
	{
		return nodeType;
	}

	public void setNodeType(String nodeType)
	{
		this.nodeType = nodeType;
	}

	public String getNodeAttribute1()
	{
		return nodeAttribute1;
	}

	public void setNodeAttribute1(String nodeAttribute1)
	{
		this.nodeAttribute1 = nodeAttribute1;
	}

	public String getNodeAttribute2()
	{
		return nodeAttribute2;
	}

	public void setNodeAttribute2(String nodeAttribute2)
	{
		this.nodeAttribute2 = nodeAttribute2;
	}

	public long getXCoordinate()
	{
		return xCoordinate;
	}

	public void setXCoordinate(long xCoordinate)
	{
		this.xCoordinate = xCoordinate;
	}

	public long getYCoordinate()
	{
		return yCoordinate;
	}

	public void setYCoordinate(long yCoordinate)
	{
		this.yCoordinate = yCoordinate;
	}
}
