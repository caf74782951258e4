package kr.co.dormerex.nanotrack.product.management;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonSpecAttributeService;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpec;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpecKey;
import kr.co.dormerex.nanotrack.productspec.management.info.CreateInfo;

/**
 * Versions of product specs: create, new versions and clones, the in-use checks and removal; check-in,
 * check-out, activation and attributes come from the common spec service.
 */
public interface ProductSpecService extends CommonSpecAttributeService<ProductSpecKey, ProductSpec>
{
	ProductSpec create(CreateInfo createInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	/**
	 * Copies a spec under another name; without a version the next one after that name's latest.
	 */
	ProductSpec clone(ProductSpecKey key, String productSpecName, String user) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	ProductSpec clone(ProductSpecKey key, String productSpecName, String productSpecVersion, String user) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	/**
	 * Copies a spec as another version of the same name; without a version the next one after the
	 * latest.
	 */
	ProductSpec createNewVersion(ProductSpecKey key, String user) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	ProductSpec createNewVersion(ProductSpecKey key, String newVersion, String user) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	/**
	 * Whether a product or a lot is made by the spec.
	 */
	boolean hasProduct(ProductSpecKey key) throws NotFoundSignal, FrameworkErrorSignal;

	boolean hasLot(ProductSpecKey key) throws NotFoundSignal, FrameworkErrorSignal;

	/**
	 * Removes the spec with its attributes and possible flows.
	 */
	void remove(ProductSpecKey key) throws NotFoundSignal, FrameworkErrorSignal;
}
