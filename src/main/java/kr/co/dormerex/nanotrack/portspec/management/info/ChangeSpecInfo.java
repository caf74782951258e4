/*
 * Carries the eight spec values of a change request, with plain getters and setters and no checks;
 * they match the value fields of PortSpecHistory by name.
 */
package kr.co.dormerex.nanotrack.portspec.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Input for changing a port spec. Every field replaces the stored one; user-defined fields come through UdfAccessor.
 */
public class ChangeSpecInfo extends UdfAccessor implements TransitionInfo {
	/**
	 * No machine or port name is held, so this object by itself does not say which port spec is
	 * being changed.
	 */
	private String portType;
	private String description;
	private String factoryName;
	private String areaName;
	private String vendor;
	private String model;
	private String serialNo;
	/**
	 * A plain string; nothing here checks it against any state model.
	 */
	private String portStateModelName;
	
	/**
	 * No field has a default, so a value never set reads back as null.
	 */
	public String getPortType() {
		return portType;
	}
	public void setPortType(String portType) {
		this.portType = portType;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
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
	public String getVendor() {
		return vendor;
	}
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public String getPortStateModelName() {
		return portStateModelName;
	}
	public void setPortStateModelName(String portStateModelName) {
		this.portStateModelName = portStateModelName;
	}
}
