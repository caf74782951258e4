/*
 * Carries one product's name, position, grade and two pairs of sub-product grades and quantities
 * as mutable state beside the UdfAccessor base. ProductPGSRC extends this class and adds a rework
 * flag and consumed materials, so fields added here reach it too. Setters store values without
 * checks.
 */
package kr.co.dormerex.nanotrack.product.management.info.ext;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A product of a lot transition with its position, grades and sub-product quantities.
 */
public class ProductPGS extends UdfAccessor {
	private String productName;
	private long position;
	private String productGrade;
	private String subProductGrades1;
	private String subProductGrades2;
	/**
	 * Unset quantities stay 0.0 and unset strings stay null, so an unset field looks the same as a
	 * stored zero or null.
	 */
	private double subProductQuantity1;
	private double subProductQuantity2;
	
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public long getPosition() {
		return position;
	}
	public void setPosition(long position) {
		this.position = position;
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
}
