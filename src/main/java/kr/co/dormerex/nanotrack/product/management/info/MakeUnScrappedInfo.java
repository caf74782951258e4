/*
 * Holds one process state String for an unscrap transition, set only through its setter and null
 * until then.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class MakeUnScrappedInfo extends UdfAccessor implements TransitionInfo {
	private String productProcessState;
	public String getProductProcessState() {
		return productProcessState;
	}
	public void setProductProcessState(String productProcessState) {
		this.productProcessState = productProcessState;
	}
	
	
}
