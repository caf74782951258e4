package kr.co.dormerex.nanotrack.product.management.info.ext;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A material consumed by a product: its type (Consumable, Durable or Product), its name and the quantity taken.
 */
public class ConsumedMaterial extends UdfAccessor {
	private String materialType;
	private String materialName;
	private double quantity;
	
	public String getMaterialType() {
		return materialType;
	}
	public void setMaterialType(String materialType) {
		this.materialType = materialType;
	}
	public String getMaterialName() {
		return materialName;
	}
	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}
	public double getQuantity() {
		return quantity;
	}
	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}
}
