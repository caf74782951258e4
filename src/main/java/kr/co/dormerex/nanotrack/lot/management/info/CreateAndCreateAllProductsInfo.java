package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGS;

/**
 * Carries what CreateAndAssignAllProductsInfo carries, and the products to create in the new lot (none
 * unless set).
 */
public class CreateAndCreateAllProductsInfo extends CreateAndAssignAllProductsInfo {
	private List<ProductPGS> productPGSSequence = new ArrayList<ProductPGS>();
	
	public List<ProductPGS> getProductPGSSequence() {
		return productPGSSequence;
	}
	public void setProductPGSSequence(List<ProductPGS> productPGSSequence) {
		this.productPGSSequence = productPGSSequence;
	}
}
