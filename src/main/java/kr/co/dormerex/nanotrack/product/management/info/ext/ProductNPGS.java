/*
 * Holds, as a mutable bean, a source product name paired with the name, position, grade,
 * sub-product grades, sub-product quantities and UDF map that its new product should get. The
 * new-prefixed fields cover a subset of the fields in RecreateInfo, so one entry describes the
 * replacement for one product.
 */
package kr.co.dormerex.nanotrack.product.management.info.ext;

import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A product of a lot transition and the new product recreated from it, with the new product's position, grades, quantities and UDFs.
 */
public class ProductNPGS extends UdfAccessor {
	private String productName;
	/**
	 * Null until set; nothing here checks that it differs from productName.
	 */
	private String newProductName;
	/**
	 * A long, so a new position that was never set reads as 0.
	 */
	private long newPosition;
	private String newProductGrade;
	private String newSubProductGrades1;
	private String newSubProductGrades2;
	/**
	 * The quantities are doubles starting at 0.0; like the grades, they are stored exactly as set,
	 * with no check against the grade strings.
	 */
	private double newSubProductQuantity1;
	private double newSubProductQuantity2;
	/**
	 * Null until set; the map is kept by reference, so edits made through getNewUdfs change this
	 * entry's map.
	 */
	private Map<String, String> newUdfs;
	
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getNewProductName() {
		return newProductName;
	}
	public void setNewProductName(String newProductName) {
		this.newProductName = newProductName;
	}
	public long getNewPosition() {
		return newPosition;
	}
	public void setNewPosition(long newPosition) {
		this.newPosition = newPosition;
	}
	public String getNewProductGrade() {
		return newProductGrade;
	}
	public void setNewProductGrade(String newProductGrade) {
		this.newProductGrade = newProductGrade;
	}
	public String getNewSubProductGrades1() {
		return newSubProductGrades1;
	}
	public void setNewSubProductGrades1(String newSubProductGrades1) {
		this.newSubProductGrades1 = newSubProductGrades1;
	}
	public String getNewSubProductGrades2() {
		return newSubProductGrades2;
	}
	public void setNewSubProductGrades2(String newSubProductGrades2) {
		this.newSubProductGrades2 = newSubProductGrades2;
	}
	public double getNewSubProductQuantity1() {
		return newSubProductQuantity1;
	}
	public void setNewSubProductQuantity1(double newSubProductQuantity1) {
		this.newSubProductQuantity1 = newSubProductQuantity1;
	}
	public double getNewSubProductQuantity2() {
		return newSubProductQuantity2;
	}
	public void setNewSubProductQuantity2(double newSubProductQuantity2) {
		this.newSubProductQuantity2 = newSubProductQuantity2;
	}
	public Map<String, String> getNewUdfs() {
		return newUdfs;
	}
	public void setNewUdfs(Map<String, String> newUdfs) {
		this.newUdfs = newUdfs;
	}
}
