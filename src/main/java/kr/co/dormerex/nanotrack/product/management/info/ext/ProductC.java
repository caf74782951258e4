package kr.co.dormerex.nanotrack.product.management.info.ext;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A product of a lot transition and the materials it consumes.
 */
public class ProductC extends UdfAccessor {
	private String productName;
	private List<ConsumedMaterial> cms;
	
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public List<ConsumedMaterial> getCms() {
		return cms;
	}
	public void setCms(List<ConsumedMaterial> cms) {
		this.cms = cms;
	}
}
