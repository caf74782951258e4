package kr.co.dormerex.nanotrack.product.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.product.management.data.ProductFutureCondition;
import kr.co.dormerex.nanotrack.product.management.data.ProductFutureConditionKey;

/**
 * Future conditions of a product, keyed by ProductFutureConditionKey; only the generic keyed
 * operations exist.
 */
public interface ProductFutureConditionService extends CommonService<ProductFutureConditionKey, ProductFutureCondition>
{
}
