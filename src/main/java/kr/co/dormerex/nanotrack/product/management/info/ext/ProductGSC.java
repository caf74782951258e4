/*
 * Holds, as a mutable bean, one named product of a lot transition with its grade, two sub-product
 * grade strings, two sub-product quantities and a ConsumedMaterial list. Unlike the list in
 * MakeProcessingInfo, the cms list here starts null rather than empty.
 */
package kr.co.dormerex.nanotrack.product.management.info.ext;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A product of a lot transition with its grades, sub-product quantities and the materials it consumes.
 */
public class ProductGSC extends UdfAccessor {
	private String productName;
	private String productGrade;
	private String subProductGrades1;
	private String subProductGrades2;
	/**
	 * Doubles default to 0.0, so an unset quantity cannot be told apart from a quantity set to
	 * zero.
	 */
	private double subProductQuantity1;
	private double subProductQuantity2;
	/**
	 * The list reference is stored and returned unchanged, so getCms gives null until setCms runs.
	 */
	private List<ConsumedMaterial> cms;
	
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getProductGrade() {
		return productGrade;
	}
	public void setProductGrade(String productGrade) {
		this.productGrade = productGrade;
	}
	public String getSubProductGrades1() {
		return subProductGrades1;
	}
	public void setSubProductGrades1(String subProductGrades1) {
		this.subProductGrades1 = subProductGrades1;
	}
	public String getSubProductGrades2() {
		return subProductGrades2;
	}
	public void setSubProductGrades2(String subProductGrades2) {
		this.subProductGrades2 = subProductGrades2;
	}
	public double getSubProductQuantity1() {
		return subProductQuantity1;
	}
	public void setSubProductQuantity1(double subProductQuantity1) {
		this.subProductQuantity1 = subProductQuantity1;
	}
	public double getSubProductQuantity2() {
		return subProductQuantity2;
	}
	public void setSubProductQuantity2(double subProductQuantity2) {
		this.subProductQuantity2 = subProductQuantity2;
	}
	public List<ConsumedMaterial> getCms() {
		return cms;
	}
	public void setCms(List<ConsumedMaterial> cms) {
		this.cms = cms;
	}
}
