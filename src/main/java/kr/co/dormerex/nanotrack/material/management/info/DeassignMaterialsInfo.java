/*
 * Carries the input of a deassign-materials transition: the count to subtract from a group's
 * quantity and the names of the materials whose links DeassignMaterialsPolicy deletes.
 */
package kr.co.dormerex.nanotrack.material.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class DeassignMaterialsInfo extends UdfAccessor implements TransitionInfo, MaterialInfo {
	private long materialQuantity;
	/**
	 * Each name must be linked to the group, or the policy throws NotFoundSignal.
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
