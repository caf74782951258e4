/*
 * Finds the first element in a product list whose product name equals a given key, with one public
 * static method per product type. Each method hands the list to a shared, stateless Findable
 * instance and returns what its scan returns. Names are compared with StringUtils.equals, so a
 * null key matches an element whose name is null. Two finders also accept a second name: the new
 * product name, or the name of a sub-product. A null or empty list, or no match, gives null.
 */
package kr.co.dormerex.nanotrack.lot.management.policy.util;

import java.util.List;

import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductC;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductNPGS;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductNSubProductPGQS;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGQS;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGS;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGSRC;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

import org.apache.commons.lang.StringUtils;

public class FindUtils {

	/**
	 * Compares the name held in the product's key, not a name getter on the product, so
	 * element.getKey() must not be null.
	 */
	private static Findable<Product, String> productFinder = new Findable<Product, String>() {
		@Override
		public boolean match(Product element, String findKey) {
			return StringUtils.equals(element.getKey().getProductName(), findKey);
		}
	};

	private static Findable<ProductC, String> productCFinder = new Findable<ProductC, String>() {
		@Override
		public boolean match(ProductC element, String findKey) {
			return StringUtils.equals(element.getProductName(), findKey);
		}
	};

	private static Findable<ProductU, String> productUFinder = new Findable<ProductU, String>() {
		@Override
		public boolean match(ProductU element, String findKey) {
			return StringUtils.equals(element.getProductName(), findKey);
		}
	};

	private static Findable<ProductP, String> productPFinder = new Findable<ProductP, String>() {
		@Override
		public boolean match(ProductP element, String findKey) {
			return StringUtils.equals(element.getProductName(), findKey);
		}
	};

	private static Findable<ProductPGQS, String> productPGQSFinder = new Findable<ProductPGQS, String>() {
		@Override
		public boolean match(ProductPGQS element, String findKey) {
			return StringUtils.equals(element.getProductName(), findKey);
		}
	};

	private static Findable<ProductPGS, String> productPGSFinder = new Findable<ProductPGS, String>() {
		@Override
		public boolean match(ProductPGS element, String findKey) {
			return StringUtils.equals(element.getProductName(), findKey);
		}
	};

	private static Findable<ProductPGSRC, String> productPGSRCFinder = new Findable<ProductPGSRC, String>() {
		@Override
		public boolean match(ProductPGSRC element, String findKey) {
			return StringUtils.equals(element.getProductName(), findKey);
		}
	};

	private static Findable<ProductNPGS, String> productNPGSFinder = new Findable<ProductNPGS, String>() {
		@Override
		public boolean match(ProductNPGS element, String findKey) {
			return StringUtils.equals(element.getProductName(), findKey);
		}
	};

	/**
	 * Second finder over ProductNPGS: it matches when the current name or the new product name
	 * equals the key, and the current name is checked first.
	 */
	private static Findable<ProductNPGS, String> productNPGS2Finder = new Findable<ProductNPGS, String>() {
		@Override
		public boolean match(ProductNPGS element, String findKey) {
			if (StringUtils.equals(element.getProductName(), findKey)
					|| StringUtils.equals(element.getNewProductName(), findKey)) {
				return true;
			} else {
				return false;
			}
		}
	};

	/**
	 * Matches on the element's own name first; otherwise it searches the element's sub-product
	 * sequence by name, and a null or empty sequence yields no match.
	 */
	private static Findable<ProductNSubProductPGQS, String> productNSubProductPGQSFinder
			= new Findable<ProductNSubProductPGQS, String>() {
		@Override
		public boolean match(ProductNSubProductPGQS element, String findKey) {
			if (StringUtils.equals(element.getProductName(), findKey)) {
				return true;
			} else {
				// Reuses the public PGQS lookup, so sub-products are matched by the same name
				// rule; only whether something was found is used here.
				if (findProductPGQS(element.getSubProductPGQSSequence(), findKey) != null) {
					return true;
				} else {
					return false;
				}
			}
		}
	};



	/**
	 * Scans in list order, so duplicates resolve to the earliest; for [A, B, A] with key "A" the
	 * first A is returned.
	 */
	public static Product find(List<Product> dataList, String findKey) {
		return productFinder.find(dataList, findKey);
	}

	public static ProductC findProductC(List<ProductC> dataList, String findKey) {
		return productCFinder.find(dataList, findKey);
	}

	public static ProductU findProductU(List<ProductU> dataList, String findKey) {
		return productUFinder.find(dataList, findKey);
	}

	public static ProductP findProductP(List<ProductP> dataList, String findKey) {
		return productPFinder.find(dataList, findKey);
	}

	public static ProductPGQS findProductPGQS(List<ProductPGQS> dataList, String findKey) {
		return productPGQSFinder.find(dataList, findKey);
	}


	public static ProductPGS findProductPGS(List<ProductPGS> dataList, String findKey) {
		return productPGSFinder.find(dataList, findKey);
	}

	public static ProductPGSRC findProductPGSRC(List<ProductPGSRC> dataList, String findKey) {
		return productPGSRCFinder.find(dataList, findKey);
	}

	public static ProductNPGS findProductNPGS(List<ProductNPGS> dataList, String findKey) {
		return productNPGSFinder.find(dataList, findKey);
	}

	/**
	 * With [{name X, new Y}, {name Y}] and key "Y", the first element is returned, because it
	 * comes earlier in the list even though it matches only through its new name.
	 */
	public static ProductNPGS findByProductNameOrNewProductName(List<ProductNPGS> dataList, String findKey) {
		return productNPGS2Finder.find(dataList, findKey);
	}

	/**
	 * Returns the parent element, never the sub-product that matched; for a parent P holding
	 * sub-product S, key "S" returns P.
	 */
	public static ProductNSubProductPGQS findByProductNameOrSubProductName(List<ProductNSubProductPGQS> dataList,
																																				String findKey) {
		return productNSubProductPGQSFinder.find(dataList, findKey);
	}
}
