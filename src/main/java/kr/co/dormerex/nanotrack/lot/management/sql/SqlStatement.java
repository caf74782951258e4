/*
 * WHERE fragment with six placeholders, bound in order: lot, factory, flow name and version,
 * operation name and version.
 */
package kr.co.dormerex.nanotrack.lot.management.sql;

public class SqlStatement {

	public static final String LotFutureActionKey = " WHERE LotName = ? AND FactoryName = ? " +
			"AND ProcessFlowName = ? AND ProcessFlowVersion = ? AND ProcessOperationName = ? AND ProcessOperationVersion = ?";	
}
