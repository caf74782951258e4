/*
 * Holds complete SQL strings with positional ? placeholders for existence checks, a node
 * coordinate update and a delete by flow key. Each SELECT returns the constant 1, so a caller only
 * learns whether a matching row exists. ROWNUM = 1 lets Oracle stop after the first match.
 */
package kr.co.dormerex.nanotrack.processflow.management.sql;

public class SqlStatement {
	
	/*************************************************************** 
	SELECT TABLE SQL
	***************************************************************/
	
	public static final String SELECT_NODE_ACTIVE =
			"SELECT 1 " 
	        + "FROM node "
	        + "WHERE nodeType = ? AND factoryName = ? AND nodeAttribute1 = ? AND nodeAttribute2 IN (?, ?)" ;
	
	public static final String SELECT_NODE =
			"SELECT 1 " 
			+ "FROM node "
			+ "WHERE nodeType = ? AND factoryName = ? AND nodeAttribute1 = ? AND nodeAttribute2 = ? AND ROWNUM = 1" ;
	
	/**
	 * Binds four values: factory, flow name, then two versions that are checked together in one
	 * query.
	 */
	public static final String SELECT_LOT_ACTIVE =
			"SELECT 1 " 
	        + "FROM Lot "
	        + "WHERE factoryName = ? AND processFlowName = ? AND processFlowVersion IN (?, ?) AND ROWNUM = 1" ;

	public static final String SELECT_LOT =
			"SELECT 1 " 
	        + "FROM Lot "
	        + "WHERE factoryName = ? AND processFlowName = ? AND processFlowVersion = ? AND ROWNUM = 1" ;
	
	public static final String SELECT_PRODUCT_ACTIVE =
			"SELECT 1 " 
	        + "FROM Product "
	        + "WHERE factoryName = ? AND processFlowName = ? AND processFlowVersion IN (?, ?) AND ROWNUM = 1" ;

	public static final String SELECT_PRODUCT =
			"SELECT 1 " 
	        + "FROM Product "
	        + "WHERE factoryName = ? AND processFlowName = ? AND processFlowVersion = ? AND ROWNUM = 1" ;
	
	/**
	 * The bound value is wrapped in % wildcards, so any nodeStack containing it as a substring
	 * matches. The ALL_ROWS hint is passed to the Oracle optimizer.
	 */
	public static final String SELECT_NODE_LOT =
			"SELECT /*+ ALL_ROWS */ 1 " 
	        + "FROM Lot "
	        + "WHERE nodeStack LIKE '%' || ? || '%' AND ROWNUM = 1" ;

	/**
	 * Same substring match on nodeStack as the Lot query, run against Product.
	 */
	public static final String SELECT_NODE_PRODUCT =
			"SELECT /*+ ALL_ROWS */ 1 " 
	        + "FROM Product "
	        + "WHERE nodeStack LIKE '%' || ? || '%' AND ROWNUM = 1" ;
	
	/*************************************************************** 
	UPDATE TABLE SQL
	***************************************************************/
	
	public static final String UPDATE_NODE_DATA =
	        "UPDATE NODE SET XCOORDINATE = ?, YCOORDINATE = ? WHERE NODEID = ?" ;
	
	/*************************************************************** 
	DELETE TABLE SQL
	***************************************************************/
	public static final String DELETE_PRODUCTSPECPOSSIBLEPF = 
	       "DELETE FROM ProductSpecPossiblePF WHERE factoryName = ? AND processFlowName = ? AND processFlowVersion = ?";
}
