/*
 * Holds WHERE-clause fragments, each starting with a space so it can be appended straight after a
 * base SQL string. Callers bind the ? placeholders in the order the columns appear.
 */
package kr.co.dormerex.nanotrack.processflow.management.sql;

public class SqlCondition
{	
	/* ADDITIONAL WHERE SQL */
	public static final String ProcessFlowKey = 
			  		" WHERE factoryName = ?"
					+ " AND processFlowName = ?"
	                + " AND processFlowVersion = ?" ;	
	
	/**
	 * Binds four values: nodeType first, then factory, flow name and flow version.
	 */
	public static final String NodeType_ProcessFlowKey = 
				    " WHERE nodeType = ?"
				    + " AND factoryName = ?"
					+ " AND processFlowName = ?"
	                + " AND processFlowVersion = ?" ;
	
	public static final String ProcessFlowKey_ExVersion = 
	  		" WHERE factoryName = ?"
			+ " AND processFlowName = ?";	
	
	public static final String FromNodeIdToNodeId = 
					" WHERE fromNodeId = ?"
				  + " OR toNodeId = ?";
	
	public static final String FromNodeId_ArcType = 
					" WHERE fromNodeId = ?"
					+ " AND arcType = ?";
	
	public static final String FromNodeId = 
			" WHERE FROMNODEID = ?";
	
	public static final String ToNodeId = 
			" WHERE TONODEID = ?";
}
