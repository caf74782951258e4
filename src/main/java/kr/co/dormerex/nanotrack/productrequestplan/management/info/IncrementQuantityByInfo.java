/*
 * Carries one count for raising a plan's released quantity; the long starts at 0, and the setter
 * stores any value as given.
 */
package kr.co.dormerex.nanotrack.productrequestplan.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * The count added to the plan's released quantity.
 */
public class IncrementQuantityByInfo extends UdfAccessor implements TransitionInfo {
	private long quantity;

	public long getQuantity() {
		return quantity;
	}

	public void setQuantity(long quantity) {
		this.quantity = quantity;
	}
}
