/*
 * Carries the input of a material-deassignment transition: a quantity and a list of materials,
 * plus inherited user-defined fields. It has the same fields as AssignMaterialsInfo, with plain
 * getters and setters that keep the list by reference.
 */
package kr.co.dormerex.nanotrack.processgroup.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.ext.MaterialU;

public class DeassignMaterialsInfo extends UdfAccessor implements TransitionInfo {
	private long materialQuantity;
	private List<MaterialU> materialUSequence;
	
	public long getMaterialQuantity() {
		return materialQuantity;
	}
	public void setMaterialQuantity(long materialQuantity) {
		this.materialQuantity = materialQuantity;
	}
	public List<MaterialU> getMaterialUSequence() {
		return materialUSequence;
	}
	public void setMaterialUSequence(List<MaterialU> materialUSequence) {
		this.materialUSequence = materialUSequence;
	}
}
