package kr.co.dormerex.nanotrack.product.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.product.management.ProductSpecHistoryService;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpecHistory;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpecHistoryKey;

/**
 * This class is dedicated to manage the data access interface for ProductSpecHistory table.
 * 
 */
public class ProductSpecHistoryServiceImpl extends CommonHistoryServiceDAO<ProductSpecHistoryKey, ProductSpecHistory> implements ProductSpecHistoryService
{
}
