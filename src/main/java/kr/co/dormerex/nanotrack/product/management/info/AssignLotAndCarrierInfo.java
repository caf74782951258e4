package kr.co.dormerex.nanotrack.product.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Carries the lot, carrier and position for an assign-lot-and-carrier transition, with the process state
 * and the grade flag ("2To1" moves the sub-product grades and quantities 2 into 1).
 */
public class AssignLotAndCarrierInfo extends UdfAccessor implements TransitionInfo {
	private String lotName;
	private String carrierName;
	private long position;
	private String productProcessState;
	private String gradeFlag;
	
	public String getLotName() {
		return lotName;
	}
	public void setLotName(String lotName) {
		this.lotName = lotName;
	}
	public String getCarrierName() {
		return carrierName;
	}
	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}
	public long getPosition() {
		return position;
	}
	public void setPosition(long position) {
		this.position = position;
	}
	public String getProductProcessState() {
		return productProcessState;
	}
	public void setProductProcessState(String productProcessState) {
		this.productProcessState = productProcessState;
	}
	public String getGradeFlag() {
		return gradeFlag;
	}
	public void setGradeFlag(String gradeFlag) {
		this.gradeFlag = gradeFlag;
	}
}
