package kr.co.dormerex.nanotrack.product.management.info.ext;

import java.util.List;

/**
 * A product of a lot's log-out with its position, grades, sub-product quantities, rework flag and the
 * materials it consumes.
 */
public class ProductPGSRC extends ProductPGS {
	private String reworkFlag;
	private List<ConsumedMaterial> cms;
	
	public String getReworkFlag() {
		return reworkFlag;
	}
	public void setReworkFlag(String reworkFlag) {
		this.reworkFlag = reworkFlag;
	}
	public List<ConsumedMaterial> getCms() {
		return cms;
	}
	public void setCms(List<ConsumedMaterial> cms) {
		this.cms = cms;
	}
}
