/*
 * Holds a carrier name and position that callers fill by setter and pass on as a TransitionInfo,
 * with no check on either value.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Carries the carrier and position for an assign-carrier transition.
 */
public class AssignCarrierInfo extends UdfAccessor implements TransitionInfo {
	private String carrierName;
	/**
	 * Reads 0 until setPosition is called.
	 */
	private long position;
	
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
}
