package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;

import kr.co.dormerex.nanotrack.product.management.info.ext.ProductNPGS;

/**
 * Carries what a recreate carries, with the request, and the new products each of the lot's products
 * is recreated as.
 */
public class RecreateAndCreateAllProductsInfo extends RecreateInfo {
	private String productRequestName;
	private List<ProductNPGS> productNPGSSequence;
	
	public String getProductRequestName() {
		return productRequestName;
	}
	public void setProductRequestName(String productRequestName) {
		this.productRequestName = productRequestName;
	}
	public List<ProductNPGS> getProductNPGSSequence() {
		return productNPGSSequence;
	}
	public void setProductNPGSSequence(List<ProductNPGS> productNPGSSequence) {
		this.productNPGSSequence = productNPGSSequence;
	}
}
