/*
 * Carries a product grade, two sub-grade strings each with a quantity, and a list of
 * ConsumedMaterial entries for a transition. The fields match ChangeGradeInfo without the position
 * and process state, plus the list. All state is plainly settable, through the six-argument
 * constructor or the setters, with no validation here.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ConsumedMaterial;

public class ConsumeMaterialsInfo extends UdfAccessor implements TransitionInfo {
	private String productGrade;
	private String subProductGrades1;
	private String subProductGrades2;
	private double subProductQuantity1;
	private double subProductQuantity2;
	/**
	 * The list reference is stored as passed, by the constructor and by setCms, so later changes
	 * to the caller's list show through getCms; it stays null until set.
	 */
	private List<ConsumedMaterial> cms;
	
	public ConsumeMaterialsInfo(){}
	
	/**
	 * Both quantities are primitive doubles, so an absent value has to be passed as 0.0, while the
	 * grade strings and the list are taken as they come, null included.
	 */
	public ConsumeMaterialsInfo(String productGrade, String subProductGrades1, String subProductGrades2, double subProductQuantity1, double subProductQuantity2, List<ConsumedMaterial> cms) {
		this.productGrade = productGrade;
		this.subProductGrades1 = subProductGrades1;
		this.subProductGrades2 = subProductGrades2;
		this.subProductQuantity1 = subProductQuantity1;
		this.subProductQuantity2 = subProductQuantity2;
		this.cms = cms;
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
