package kr.co.dormerex.nanotrack.product.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.product.management.data.ProductMultiHold;
import kr.co.dormerex.nanotrack.product.management.data.ProductMultiHoldKey;

/**
 * Hold records of a product, keyed by ProductMultiHoldKey; only the generic keyed operations exist.
 */
public interface ProductMultiHoldService extends CommonService<ProductMultiHoldKey, ProductMultiHold>
{
}
