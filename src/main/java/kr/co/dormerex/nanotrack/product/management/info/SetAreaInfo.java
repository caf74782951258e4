/*
 * Holds only the area name for a set-area transition; it is null until setAreaName stores a value,
 * which is not checked.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Carries the area for a set-area transition.
 */
public class SetAreaInfo extends UdfAccessor implements TransitionInfo {
	private String areaName;
	
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
