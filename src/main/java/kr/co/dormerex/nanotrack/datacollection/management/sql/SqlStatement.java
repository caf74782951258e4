/*
 * Shared SQL text for reading DCDATA rows and for drawing the next DCDataId.
 */
package kr.co.dormerex.nanotrack.datacollection.management.sql;

public class SqlStatement {
	
	/**
	 * This starts at WHERE, so a caller must put its own SELECT and FROM in front; it binds seven
	 * parameters in the order shown and returns the newest rows first.
	 */
	public static final String SELECT_DCDATA					= " WHERE DCSpecName = ? AND DCSpecVersion = ? AND materialType = ? AND materialName = ? AND factoryName = ?"
																+ " AND processOperationName = ? AND processOperationVersion = ? ORDER BY createTime DESC";
	
	/**
	 * Binds five parameters and lists matching ids newest first.
	 */
	public static final String SELECT_REFERENCE_DCDATAID	= "SELECT DCDataId FROM DCDATA WHERE materialType = ? AND materialName = ? AND factoryName = ? AND processOperationName = ? AND processOperationVersion = ? ORDER BY createTime DESC";
	
	public static final String SELECT_NEXT_DCDATAID			= "SELECT DCDATAID.NEXTVAL FROM DUAL";
	
}
