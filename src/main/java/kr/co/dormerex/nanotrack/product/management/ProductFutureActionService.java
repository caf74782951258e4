package kr.co.dormerex.nanotrack.product.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.product.management.data.ProductFutureAction;
import kr.co.dormerex.nanotrack.product.management.data.ProductFutureActionKey;

/**
 * Future actions of a product, keyed by ProductFutureActionKey; only the generic keyed operations exist.
 */
public interface ProductFutureActionService extends CommonService<ProductFutureActionKey, ProductFutureAction>
{
}
