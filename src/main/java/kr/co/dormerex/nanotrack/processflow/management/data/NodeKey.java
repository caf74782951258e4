/*
 * Identifies a node by its id alone, the same string the iterator's node stack holds and passes to
 * getNode.
 */
package kr.co.dormerex.nanotrack.processflow.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * A node is identified by its id alone.
 */
public class NodeKey extends FieldAccessor implements KeyInfo
{
	private String nodeId;

	public NodeKey()
	{
	}

	public NodeKey(String nodeId)
	{
		this.nodeId = nodeId;
	}

	public String getNodeId()
	{
		return nodeId;
	}

	public void setNodeId(String nodeId)
	{
		this.nodeId = nodeId;
	}
}
