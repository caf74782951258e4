/*
 * Carries the input of a make-shipped transition: a factory name, an area name and a direct-ship
 * flag, plus separate maps of string user-defined fields for materials and for sub-materials. The
 * inherited fields from UdfAccessor travel with these. Every accessor is a plain get or set, and
 * the maps are kept by reference.
 */
package kr.co.dormerex.nanotrack.processgroup.management.info;

import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class MakeShippedInfo extends UdfAccessor implements TransitionInfo {
	private String factoryName;
	private String areaName;
	/**
	 * Held as a String rather than a boolean, and nothing in this class restricts its value.
	 */
	private String directShipFlag;
	private Map<String, String> materialUdfs;
	private Map<String, String> subMaterialUdfs;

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

	public Map<String, String> getMaterialUdfs() {
		return materialUdfs;
	}

	public void setMaterialUdfs(Map<String, String> materialUdfs) {
		this.materialUdfs = materialUdfs;
	}

	public Map<String, String> getSubMaterialUdfs() {
		return subMaterialUdfs;
	}

	public void setSubMaterialUdfs(Map<String, String> subMaterialUdfs) {
		this.subMaterialUdfs = subMaterialUdfs;
	}
}
