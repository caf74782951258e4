package kr.co.dormerex.nanotrack.product.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.product.management.ProductMultiHoldService;
import kr.co.dormerex.nanotrack.product.management.data.ProductMultiHold;
import kr.co.dormerex.nanotrack.product.management.data.ProductMultiHoldKey;

/**
 * This class is dedicated to manage the data access interface for ProductMultiHold table.
 * 
 */
public class ProductMultiHoldServiceImpl extends CommonServiceDAO<ProductMultiHoldKey, ProductMultiHold> implements ProductMultiHoldService
{
}
