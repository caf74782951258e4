package kr.co.dormerex.nanotrack.product.management;

import kr.co.dormerex.nanotrack.generic.info.CommonUndoHistoryService;
import kr.co.dormerex.nanotrack.product.management.data.ProductHistory;
import kr.co.dormerex.nanotrack.product.management.data.ProductHistoryKey;

/**
 * History of a product; undo cancels its last row and restores the one before.
 */
public interface ProductHistoryService extends CommonUndoHistoryService<ProductHistoryKey, ProductHistory>
{
}
