/*
 * Carries create input as a mutable bean: the group's name, type and material types, a member
 * quantity, the list of member names and a map of extra values for the members.
 */
package kr.co.dormerex.nanotrack.processgroup.management.info;

import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Create input. CreatePolicy copies the fields onto the new group and assigns each named material to it with the material UDFs.
 */
public class CreateInfo extends UdfAccessor implements TransitionInfo {
	/**
	 * ProcessGroup has no name field, so the group's name travels here as a plain String.
	 */
	private String processGroupName;
	private String processGroupType;
	private String materialType;
	private String detailMaterialType;
	/**
	 * Nothing here ties this count to materialNames: a list of three names with a quantity of 5 is
	 * stored exactly as given.
	 */
	private long materialQuantity;
	/**
	 * The list is kept by reference, not copied. It is null until set, and duplicate names in it
	 * are not removed here.
	 */
	private List<String> materialNames;
	/**
	 * Held by reference like materialNames, and null if never set.
	 */
	private Map<String, String> materialUdfs;
	
	public String getProcessGroupName() {
		return processGroupName;
	}
	public void setProcessGroupName(String processGroupName) {
		this.processGroupName = processGroupName;
	}
	public String getProcessGroupType() {
		return processGroupType;
	}
	public void setProcessGroupType(String processGroupType) {
		this.processGroupType = processGroupType;
	}
	public String getMaterialType() {
		return materialType;
	}
	public void setMaterialType(String materialType) {
		this.materialType = materialType;
	}
	public String getDetailMaterialType() {
		return detailMaterialType;
	}
	public void setDetailMaterialType(String detailMaterialType) {
		this.detailMaterialType = detailMaterialType;
	}
	public long getMaterialQuantity() {
		return materialQuantity;
	}
	public void setMaterialQuantity(long materialQuantity) {
		this.materialQuantity = materialQuantity;
	}
	public List<String> getMaterialNames() {
		return materialNames;
	}
	public void setMaterialNames(List<String> materialNames) {
		this.materialNames = materialNames;
	}
	public Map<String, String> getMaterialUdfs() {
		return materialUdfs;
	}
	public void setMaterialUdfs(Map<String, String> materialUdfs) {
		this.materialUdfs = materialUdfs;
	}
}
