/*
 * Holds SQL text as constants. The ones starting with " WHERE" are condition suffixes to append to
 * a query built elsewhere. The full queries return 1 when a matching Lot or Product row exists,
 * and ROWNUM = 1 stops them after the first match. Each ? is bound by position.
 */
package kr.co.dormerex.nanotrack.product.management.sql;

public class SqlStatement {
    
      public static final String SELECT_PRODUCTSPEC                       = " WHERE factoryName = ? AND productSpecName = ?";
      public static final String SELECT_PRODUCTSPEC_VERSION               = " WHERE factoryName = ? AND productSpecName = ? AND productSpecVersion = ?";
      /**
       * The IN (?, ?) takes two spec versions, so one call checks both at once.
       */
      public static final String SELECT_LOT_ACTIVE                        = "SELECT 1 FROM Lot WHERE factoryName = ? AND productSpecName = ? AND productSpecVersion IN (?, ?) AND ROWNUM = 1";
      public static final String SELECT_LOT                               = "SELECT 1 FROM Lot WHERE factoryName = ? AND productSpecName = ? AND productSpecVersion = ? AND ROWNUM = 1";
      public static final String SELECT_PRODUCT_ACTIVE                    = "SELECT 1 FROM Product WHERE factoryName = ? AND productSpecName = ? AND productSpecVersion IN (?, ?) AND ROWNUM = 1";
      public static final String SELECT_PRODUCT                           = "SELECT 1 FROM Product WHERE factoryName = ? AND productSpecName = ? AND productSpecVersion = ? AND ROWNUM = 1";
      /**
       * The six parameters bind in order: product name, factory, flow name, flow version,
       * operation name and operation version.
       */
      public static final String ProductFutureActionKey                   = " WHERE ProductName = ? AND FactoryName = ? AND ProcessFlowName = ? AND ProcessFlowVersion = ? AND ProcessOperationName = ? AND ProcessOperationVersion = ?";
}
