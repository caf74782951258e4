package kr.co.dormerex.nanotrack.product.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.product.management.ProductFutureConditionService;
import kr.co.dormerex.nanotrack.product.management.data.ProductFutureCondition;
import kr.co.dormerex.nanotrack.product.management.data.ProductFutureConditionKey;

/**
 * This class is dedicated to manage the data access interface for ProductFutureCondition table.
 * 
 */
public class ProductFutureConditionServiceImpl extends CommonServiceDAO<ProductFutureConditionKey, ProductFutureCondition> implements ProductFutureConditionService
{
}
