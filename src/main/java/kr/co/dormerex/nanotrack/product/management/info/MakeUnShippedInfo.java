/*
 * Holds only the area name of a make-unshipped transition; it starts null and the setter stores
 * any string given, null included.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Carries the area for a make-unshipped transition.
 */
public class MakeUnShippedInfo extends UdfAccessor implements TransitionInfo {
	private String areaName;
	
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
