package kr.co.dormerex.nanotrack.product.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.product.management.ProductSpecPossiblePFService;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpecPossiblePF;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpecPossiblePFKey;

/**
 * ProductSpecPossiblePF 에 대한 서비스 객체
 * 
 */
public class ProductSpecPossiblePFServiceImpl
		extends
		CommonServiceDAO<ProductSpecPossiblePFKey, ProductSpecPossiblePF>
		implements ProductSpecPossiblePFService {
}
