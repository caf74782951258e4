/*
 * Carries the input of an assign-materials transition: the count to add to a group's quantity and
 * the names of the materials AssignMaterialsPolicy links to the group.
 */
package kr.co.dormerex.nanotrack.material.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class AssignMaterialsInfo extends UdfAccessor implements TransitionInfo, MaterialInfo {
	private long materialQuantity;
	/**
	 * Also read through MaterialInfo when history rows are written.
	 */
	private List<String> materialNames;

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
