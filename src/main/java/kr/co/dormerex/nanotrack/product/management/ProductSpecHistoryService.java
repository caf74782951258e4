package kr.co.dormerex.nanotrack.product.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpecHistory;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpecHistoryKey;

/**
 * History of product specs; one row per spec event.
 */
public interface ProductSpecHistoryService extends CommonHistoryService<ProductSpecHistoryKey, ProductSpecHistory>
{
}
