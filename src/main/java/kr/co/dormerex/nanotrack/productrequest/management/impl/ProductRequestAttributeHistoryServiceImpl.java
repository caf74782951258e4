/*
 * Implements the product request attribute history service wholly through CommonHistoryServiceDAO,
 * bound to ProductRequestAttributeHistoryKey and ProductRequestAttributeHistory. Its body is
 * empty, so all storage and lookup behaviour is inherited.
 */
package kr.co.dormerex.nanotrack.productrequest.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.productrequest.management.ProductRequestAttributeHistoryService;
import kr.co.dormerex.nanotrack.productrequest.management.data.ProductRequestAttributeHistory;
import kr.co.dormerex.nanotrack.productrequest.management.data.ProductRequestAttributeHistoryKey;

public class ProductRequestAttributeHistoryServiceImpl extends CommonHistoryServiceDAO<ProductRequestAttributeHistoryKey, ProductRequestAttributeHistory>
implements ProductRequestAttributeHistoryService {

}
