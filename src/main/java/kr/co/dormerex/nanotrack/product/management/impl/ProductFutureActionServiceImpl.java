package kr.co.dormerex.nanotrack.product.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.product.management.ProductFutureActionService;
import kr.co.dormerex.nanotrack.product.management.data.ProductFutureAction;
import kr.co.dormerex.nanotrack.product.management.data.ProductFutureActionKey;

/**
 * This class is dedicated to manage the data access interface for ProductFutureAction table.
 * 
 */
public class ProductFutureActionServiceImpl extends CommonServiceDAO<ProductFutureActionKey, ProductFutureAction> implements ProductFutureActionService
{
}
