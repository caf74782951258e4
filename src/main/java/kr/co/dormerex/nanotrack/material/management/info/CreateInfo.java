/*
 * Carries every value CreatePolicy copies into a new material group: its name, group type,
 * material type, detail material type and starting quantity, plus the names of the materials to
 * link to it.
 */
package kr.co.dormerex.nanotrack.material.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class CreateInfo extends UdfAccessor implements TransitionInfo, MaterialInfo {
	/**
	 * Becomes the new group's key name, so it also names every link row inserted for the group.
	 */
	private String materialGroupName;
	private String materialGroupType;
	private String materialType;
	private String detailMaterialType;
	/**
	 * Written as the group's starting quantity. It is set separately from the list of names.
	 */
	private long materialQuantity;
	/**
	 * Exposed through MaterialInfo so the shared history code can read it without knowing the
	 * concrete info type.
	 */
	private List<String> materialNames;

	public String getMaterialGroupName() {
		return materialGroupName;
	}

	public void setMaterialGroupName(String materialGroupName) {
		this.materialGroupName = materialGroupName;
	}

	public String getMaterialGroupType() {
		return materialGroupType;
	}

	public void setMaterialGroupType(String materialGroupType) {
		this.materialGroupType = materialGroupType;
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

	@Override
	public List<String> getMaterialNames() {
		return materialNames;
	}

	@Override
	public void setMaterialNames(List<String> materialNames) {
		this.materialNames = materialNames;
	}
}
