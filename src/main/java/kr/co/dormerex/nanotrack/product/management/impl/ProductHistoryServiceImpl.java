package kr.co.dormerex.nanotrack.product.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonUndoHistoryServiceDAO;
import kr.co.dormerex.nanotrack.product.management.ProductHistoryService;
import kr.co.dormerex.nanotrack.product.management.data.ProductHistory;
import kr.co.dormerex.nanotrack.product.management.data.ProductHistoryKey;

/**
 * This class is dedicated to manage the data access interface for ProductHistory table.
 * 
 */
public class ProductHistoryServiceImpl extends CommonUndoHistoryServiceDAO<ProductHistoryKey, ProductHistory> implements ProductHistoryService
{
}
