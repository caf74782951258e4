package kr.co.dormerex.nanotrack.product.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Carries the destination factory and area for a make-shipped transition; directShipFlag "Y" ships
 * within the product's own factory.
 */
public class MakeShippedInfo extends UdfAccessor implements TransitionInfo {
	private String factoryName;
	private String areaName;
	private String directShipFlag;
	
	public String getFactoryName() {
		return factoryName;
	}
	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getDirectShipFlag() {
		return directShipFlag;
	}
	public void setDirectShipFlag(String directShipFlag) {
		this.directShipFlag = directShipFlag;
	}
}
