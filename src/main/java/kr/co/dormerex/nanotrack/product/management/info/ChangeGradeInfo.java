/*
 * Bundles the inputs of a grade change: a position, a main grade, two sub-grade strings each with
 * a quantity, and a process state. Values arrive either all at once through the seven-argument
 * constructor or one by one through setters, and nothing is checked or derived here. UdfAccessor
 * supplies user-defined fields alongside these.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class ChangeGradeInfo extends UdfAccessor implements TransitionInfo {
	/**
	 * Stays 0 when built with the no-argument constructor and never set, since a primitive long
	 * has no null.
	 */
	private long position;
	private String productGrade;
	private String subProductGrades1;
	private String subProductGrades2;
	/**
	 * Each sub-grade string pairs with the quantity of the same index; the doubles default to 0.0
	 * rather than null.
	 */
	private double subProductQuantity1;
	private double subProductQuantity2;
	private String productProcessState;
	
	public ChangeGradeInfo(){}
	
	/**
	 * Argument order matters because the grades are all Strings and the quantities all doubles:
	 * swapping index 1 and 2 still compiles and silently pairs the wrong values.
	 */
	public ChangeGradeInfo(long position, String productGrade, String subProductGrades1, String subProductGrades2, double subProductQuantity1, double subProductQuantity2, String productProcessState){
		this.position = position;
		this.productGrade = productGrade;
		this.subProductGrades1 = subProductGrades1;
		this.subProductGrades2 = subProductGrades2;
		this.subProductQuantity1 = subProductQuantity1;
		this.subProductQuantity2 = subProductQuantity2;
		this.productProcessState = productProcessState;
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

	public String getProductProcessState() {
		return productProcessState;
	}

	public void setProductProcessState(String productProcessState) {
		this.productProcessState = productProcessState;
	}

}
