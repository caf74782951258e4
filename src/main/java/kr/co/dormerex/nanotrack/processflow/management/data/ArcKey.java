/*
 * Identifies an arc by the id of the node it leaves and the id of the node it enters, set through
 * the two-argument constructor or the setters.
 */
package kr.co.dormerex.nanotrack.processflow.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * An arc is identified by the nodes it joins.
 */
public class ArcKey extends FieldAccessor implements KeyInfo
{
	/**
	 * Direction matters: swapping the two ids gives the key of the arc running the other way.
	 */
	private String fromNodeId;
	private String toNodeId;

	public ArcKey()
	{
	}

	public ArcKey(String fromNodeId, String toNodeId)
	{
		this.fromNodeId = fromNodeId;
		this.toNodeId = toNodeId;
	}

	public String getFromNodeId()
	{
		return fromNodeId;
	}

	public void setFromNodeId(String fromNodeId)
	{
		this.fromNodeId = fromNodeId;
	}

	public String getToNodeId()
	{
		return toNodeId;
	}

	public void setToNodeId(String toNodeId)
	{
		this.toNodeId = toNodeId;
	}
}
