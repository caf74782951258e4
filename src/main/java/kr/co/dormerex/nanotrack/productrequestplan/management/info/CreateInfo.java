/*
 * Holds the inputs for creating a plan row as a mutable bean that extends UdfAccessor and
 * implements TransitionInfo. Each value is set and read independently, and nothing here builds the
 * key or validates the values.
 */
package kr.co.dormerex.nanotrack.productrequestplan.management.info;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Create input. Request name, machine and planned release time make up the new plan's key.
 */
public class CreateInfo extends UdfAccessor implements TransitionInfo {
	/**
	 * The first three fields line up with the parameters of ProductRequestPlanKey's full
	 * constructor, in the same order.
	 */
	private String productRequestName;
	private String assignedMachineName;
	private Timestamp planReleasedTime;
	private Timestamp planFinishedTime;
	/**
	 * Defaults to 0 when unset, and negative values are stored without complaint.
	 */
	private long planQuantity;

	public String getProductRequestName() {
		return productRequestName;
	}

	public void setProductRequestName(String productRequestName) {
		this.productRequestName = productRequestName;
	}

	public String getAssignedMachineName() {
		return assignedMachineName;
	}

	public void setAssignedMachineName(String assignedMachineName) {
		this.assignedMachineName = assignedMachineName;
	}

	public Timestamp getPlanReleasedTime() {
		return planReleasedTime;
	}

	public void setPlanReleasedTime(Timestamp planReleasedTime) {
		this.planReleasedTime = planReleasedTime;
	}

	public Timestamp getPlanFinishedTime() {
		return planFinishedTime;
	}

	public void setPlanFinishedTime(Timestamp planFinishedTime) {
		this.planFinishedTime = planFinishedTime;
	}

	public long getPlanQuantity() {
		return planQuantity;
	}

	public void setPlanQuantity(long planQuantity) {
		this.planQuantity = planQuantity;
	}
}
