package kr.co.dormerex.nanotrack.product.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpecPossiblePF;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpecPossiblePFKey;

/**
 * The process flows products of a spec may follow; only the generic keyed operations exist.
 */
public interface ProductSpecPossiblePFService extends CommonService<ProductSpecPossiblePFKey, ProductSpecPossiblePF>
{
}
